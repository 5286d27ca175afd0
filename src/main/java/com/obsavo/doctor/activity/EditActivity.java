/*
 * Shows one text field prefilled with the caller's "count" extra under the "title" heading, and
 * hands the edited text back to the caller. Save puts the text and the unchanged "type" extra into
 * a RESULT_OK result and closes the screen. Back closes without setting a result, so the caller
 * gets the default cancelled result.
 */
package com.obsavo.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obsavo.doctor.R;

public class EditActivity extends BaseActivity implements View.OnClickListener{

    EditText id_et;
    ImageView id_iv_back;
    TextView id_tv_baocun;
    TextView id_tv_title;
    String title;
    String count;
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editactivity_layout);

        // getExtras() must be non-null, so the launching intent has to carry extras; a missing
        // count or type only yields null.
        title = getIntent().getExtras().getString("title");
        count = getIntent().getStringExtra("count");
        type = getIntent().getStringExtra("type");
        id_et = (EditText) findViewById(R.id.id_et);
        id_tv_baocun = (TextView) findViewById(R.id.id_tv_baocun);
        id_tv_title = (TextView) findViewById(R.id.id_tv_title);
        id_tv_title.setText(title);
        id_et.setText(count);
        id_iv_back = (ImageView) findViewById(R.id.id_iv_back);

        id_iv_back.setOnClickListener(this);
        id_tv_baocun.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_back:
                finish();
                break;
            case R.id.id_tv_baocun:
                Intent intent = new Intent();
                // The text is returned as typed, with no trimming or validation, so an empty field
                // returns an empty string.
                intent.putExtra("count", id_et.getText().toString());
                // type is passed straight through from the launching intent.
                intent.putExtra("type", type);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

}
