/*
 * Builds a two-level picker from the bundled XML asset "abc.xml". provinceXML parses the asset
 * into a JSONArray of objects, each with a "name" and a "city" array of named entries, and binds
 * it to the left list. Tapping a left row stores its name in pri and feeds its nested array to the
 * right list. Tapping a right row stores ci and immediately finishes with RESULT_OK; the result
 * carries "count" as pri + "-" + ci and echoes the incoming "type" extra. The save text view
 * returns the same result with whatever has been picked so far.
 */
package com.obsavo.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.adapter.ArrayBaseAdapter;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CityActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    String title;
    String count;
    String type;
    LinearLayout id_ll_fuxuan;
    RadioGroup id_rg;
    TextView id_tv_baocun;
    TextView id_tv_title;
    ImageView id_iv_back;
    /**
     * Name of the tapped left-list entry; it starts empty, so a result sent before any tap still
     * joins cleanly: "" + "-" + "" gives "-".
     */
    String pri = "";
    /**
     * Name of the tapped right-list entry, paired with pri in the result string.
     */
    String ci = "";
    private ListView listView;
    private ListView listView1;
    private DlxAdapter mDlxAdapter;
    private DlxAdapter1 city;
    /**
     * Parsed tree kept after provinceXML; each left-list row is one object of this array.
     */
    JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listactivity_layout);
        title = getIntent().getExtras().getString("title");
        count = getIntent().getStringExtra("count");
        type = getIntent().getStringExtra("type");
        id_ll_fuxuan = (LinearLayout) findViewById(R.id.id_ll_fuxuan);
        id_rg = (RadioGroup) findViewById(R.id.id_rg);
        id_tv_baocun = (TextView) findViewById(R.id.id_tv_baocun);
        id_tv_title = (TextView) findViewById(R.id.id_tv_title);
        id_iv_back = (ImageView) findViewById(R.id.id_iv_back);
        id_iv_back.setOnClickListener(this);
        id_tv_baocun.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listView);
        listView1 = (ListView) findViewById(R.id.listView1);
        // Shown explicitly before any data is bound to it; it fills only when a left row is
        // tapped.
        listView1.setVisibility(View.VISIBLE);
        city = new DlxAdapter1();
        listView1.setAdapter(city);
        // The activity itself handles right-list taps, which end the screen, while left-list taps
        // use the anonymous listener below and only refresh this list.
        listView1.setOnItemClickListener(this);
        mDlxAdapter = new DlxAdapter();
        listView.setAdapter(mDlxAdapter);
        // Runs after mDlxAdapter is created, so the parsed data can be bound to it straight away.
        provinceXML();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row item is one object built by provinceXML, so its nested "city" array
                // goes straight to the right adapter, and notifyDataSetChanged redraws that list.
                JSONObject jsonObject = (JSONObject) parent.getAdapter().getItem(position);
                pri = jsonObject.optString("name");
                JSONArray js = jsonObject.optJSONArray("city");
                city.bindData(js);
                city.notifyDataSetChanged();
            }
        });

    }

    /**
     * 省级遍历XML文件
     */
    private void provinceXML() {
        // Reads and parses the whole asset synchronously on the calling thread, which here is
        // onCreate.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = null;
        try {
            db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        Document doc = null;
        try {
            doc = db.parse(getAssets().open("abc.xml"));//这个是你的xml文件
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // getElementsByTagName searches every descendant, not only direct children, so a "c"
        // element at any depth becomes a left entry, in document order.
        NodeList p = doc.getDocumentElement().getElementsByTagName("c");//这个是一级
        JSONArray provinces = new JSONArray();
        for (int i = 0; i < p.getLength(); i++) {
            JSONObject ob = new JSONObject();
            JSONArray array = new JSONArray();
            Element person = (Element) p.item(i);
            String province = person.getAttribute("name");
            try {
                ob.put("name", province);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Collects only the "p" elements inside this "c" element, again in document order.
            NodeList c = person.getElementsByTagName("p");
            for (int j = 0; j < c.getLength(); j++) {
                JSONObject object = new JSONObject();
                Element ci = (Element) c.item(j);
                // The entry name is the value of the first child node, so <p>X</p> gives "X".
                String city = ci.getFirstChild().getNodeValue();
                try {
                    object.put("name", city);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                array.put(object);
            }
            try {
                ob.put("city", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            provinces.put(ob);
        }
        // For example, two "c" elements holding three and one "p" give a left list of two rows,
        // whose right lists have three and one rows.
        jsonArray = provinces;
        mDlxAdapter.bindData(jsonArray);
        mDlxAdapter.notifyDataSetChanged();
    }

    private class DlxAdapter extends ArrayBaseAdapter {
        @Override
        public View getView(final int position, View converView, ViewGroup parent) {
            ViewHolder holder = null;
            if (converView == null) {
                converView = View.inflate(CityActivity.this, R.layout.pop_item, null);
                holder = new ViewHolder();
                holder.id_tv_name = (TextView) converView.findViewById(R.id.id_tv_name);
                converView.setTag(holder);
            } else {
                holder = (ViewHolder) converView.getTag();
            }
            // Each row shows the "name" of the object at its position; the view is reused through
            // the ViewHolder tag, so findViewById runs only when a new row is inflated.
            JSONObject bean = data.optJSONObject(position);
            holder.id_tv_name.setText(bean.optString("name"));
            return converView;
        }
    }

    private class DlxAdapter1 extends ArrayBaseAdapter {
        @Override
        public View getView(final int position, View converView, ViewGroup parent) {
            ViewHolder holder = null;
            if (converView == null) {
                converView = View.inflate(CityActivity.this, R.layout.pop_item, null);
                holder = new ViewHolder();
                holder.id_tv_name = (TextView) converView.findViewById(R.id.id_tv_name);
                converView.setTag(holder);
            } else {
                holder = (ViewHolder) converView.getTag();
            }
            // Same row rendering as DlxAdapter, but over the nested array bound from the left-list
            // tap.
            JSONObject bean = data.optJSONObject(position);
            holder.id_tv_name.setText(bean.optString("name"));
            return converView;
        }
    }

    /**
     * Holds the row's text view and is stored as the row view's tag, so recycled rows skip the
     * lookup.
     */
    static class ViewHolder {
        TextView id_tv_name;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_back:
                finish();
                break;
            case R.id.id_tv_baocun:
                Intent intent = new Intent();
                // Saving returns the current pair even if one side is still unset; a left pick "A"
                // with no right pick gives "A-".
                intent.putExtra("count", pri + "-" + ci);
                intent.putExtra("type", type);
                // 设置结果码，并携带数据
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A right-row tap both records ci and returns at once, so the save button only matters
        // when no right row has been picked.
        JSONObject jsonObject = (JSONObject) parent.getAdapter().getItem(position);
        ci = jsonObject.optString("name");

        Intent intent = new Intent();
        // For example, pri "A" and a tapped row "B" give "A-B".
        intent.putExtra("count", pri + "-" + ci);
        intent.putExtra("type", type);
        // 设置结果码，并携带数据
        setResult(RESULT_OK, intent);
        finish();
    }
}
