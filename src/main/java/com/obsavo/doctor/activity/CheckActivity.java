/*
 * Two-option picker. The radio button labels come from the "f" and "t" extras, the incoming
 * "count" picks which one starts checked, and checking either button copies its label into count.
 * Save returns count and the unchanged "type" with RESULT_OK; back closes without setting a
 * result.
 */
package com.obsavo.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obsavo.doctor.R;

/**
 * Description:单选
 */
public class CheckActivity extends BaseActivity implements View.OnClickListener {
    String f ,t;
    RadioButton id_rb_1, id_rb_2;
    TextView id_tv_title, id_tv_baocun;
    ImageView id_iv_back;
    String title;
    String count;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkactivity_layout);
        Bundle extras = getIntent().getExtras();
        title = extras.getString("title");
        count = getIntent().getStringExtra("count");
        type = getIntent().getStringExtra("type");
		f = getIntent().getStringExtra("f");
		t = getIntent().getStringExtra("t");
        id_rb_1 = (RadioButton) findViewById(R.id.id_rb_1);
		id_rb_1.setText(f);
        id_rb_2 = (RadioButton) findViewById(R.id.id_rb_2);
        id_rb_2.setText(t);
        // Listeners are attached before the initial setChecked below, so the starting selection
        // also rewrites count.
        id_rb_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {

                    count = f;
                }

            }
        });
        id_rb_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    count = t;
                }
            }
        });
        id_tv_baocun = (TextView) findViewById(R.id.id_tv_baocun);
        id_tv_title = (TextView) findViewById(R.id.id_tv_title);
        id_tv_title.setText(title);
        id_iv_back = (ImageView) findViewById(R.id.id_iv_back);
        id_iv_back.setOnClickListener(this);
        id_tv_baocun.setOnClickListener(this);
        // Needs a non-null "f" extra. Any other count, null included, checks the second button;
        // for example, count "x" with f "A" and t "B" ends as "B".
        if (f.equals(count)) {
            id_rb_1.setChecked(true);
        } else {
            id_rb_2.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.id_iv_back:
                finish();
                break;
            case R.id.id_tv_baocun:
                Intent intent = new Intent();
                // count holds the label of the button checked last.
                intent.putExtra("count", count);
                intent.putExtra("type", type);
                this.setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
