/*
 * Single-choice picker: it builds one radio button per option into id_rg, pre-checks the option
 * equal to the caller's "count" extra, and returns the picked text. A "type" extra of "2" selects
 * the str1 list, and any other value selects str2. Tapping an option returns it at once with
 * RESULT_OK and closes the screen. Save returns the current count, which is still the incoming
 * value if nothing was tapped; back closes without a result.
 */
package com.obsavo.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obsavo.doctor.R;

public class FuXuanActivity extends BaseActivity implements View.OnClickListener{
	LinearLayout id_ll_fuxuan;
	RadioGroup id_rg;
	RadioButton rb_shuyeZT;
    TextView id_tv_title;
	TextView id_tv_baocun;
    ImageView id_iv_back;

    /**
     * Points at str1 or str2; radio button ids and child positions in id_rg both equal the index
     * into this array.
     */
    String[] str;
    String[] str1 = { "三级甲等", "三级乙等", "三乙以下","个人"};
	String[] str2 = { "正高", "副高", "中级","其他"};
    String title;
    String count;
    String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.fuxuanactivity_layout);
        title = getIntent().getExtras().getString("title");
        count = getIntent().getStringExtra("count");
        type = getIntent().getStringExtra("type");
		id_ll_fuxuan = (LinearLayout) findViewById(R.id.id_ll_fuxuan);
		id_rg = (RadioGroup) findViewById(R.id.id_rg);
        id_tv_baocun = (TextView) findViewById(R.id.id_tv_baocun);
        id_tv_title = (TextView) findViewById(R.id.id_tv_title);
        id_tv_title.setText(title);
        id_iv_back = (ImageView) findViewById(R.id.id_iv_back);
        id_iv_back.setOnClickListener(this);
        id_tv_baocun.setOnClickListener(this);
		if ("2".equals(type)) {
			str = str1;
		} else {
			str = str2;
		}
		initData();

	}

	private void initData() {
		// Cleared first so that a repeated call does not append a second set of buttons.
		id_rg.removeAllViews();
        for (int i = 0; i < str.length; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            rb_shuyeZT = new RadioButton(this);
            // If count matches no option, every button starts unchecked. These checks run before
            // the listener is attached, so the pre-selection does not trigger a return.
            if (str[i].equals(count)) {
                rb_shuyeZT.setChecked(true);
            } else {
                rb_shuyeZT.setChecked(false);
            }
            rb_shuyeZT.setText(str[i]);
            rb_shuyeZT.setTextSize(20);
            rb_shuyeZT.setLayoutParams(layoutParams);
            // With the index as id, the listener can use the checked id directly as a child
            // position; id 2 is the third button.
            rb_shuyeZT.setId(i);
            id_rg.addView(rb_shuyeZT);
        }
        id_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int check) {
                // Walks every button: the one whose index equals the checked id stays checked and
                // its text is sent back, and the rest are unchecked.
                for (int i = 0; i < str.length; i++) {
                    if (i == check) {
                        ((RadioButton) radioGroup.getChildAt(check)).setChecked(true);
                        count = ((RadioButton) radioGroup.getChildAt(check)).getText()
                                .toString();
                        Intent intent = new Intent();
                        intent.putExtra("count", count);
                        intent.putExtra("type", type);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ((RadioButton) radioGroup.getChildAt(i)).setChecked(false);
                    }
                }
            }
        });

	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_back:
                finish();
                break;
            case R.id.id_tv_baocun:
                Intent intent = new Intent();
                intent.putExtra("count", count);
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}
