/*
 * Hosts the app's three main sections and switches among three layout-declared fragments through a
 * bottom tab grid. It also checks for an app update on start. business fills the tab adapter from
 * three parallel name and icon arrays, looks the fragments up by id and shows only the home one.
 * It then posts an EventBus message chosen by an intent extra and sends the current version name
 * to SoftAction. When the update reply has status 200 and parses into a SoftEntity, a dialog
 * offers to open its download link. Back must be pressed twice within three seconds to exit the
 * app.
 */
package com.obsavo.doctor.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.data.ExtJsonForm;
import com.tortenor.applibrary.data.TabBarEntity;
import com.tortenor.applibrary.json.ParseJson;
import com.tortenor.applibrary.task.TaskListener;
import com.tortenor.applibrary.utils.SystemEnv;
import com.tortenor.applibrary.view.custom.CustomToast;
import com.tortenor.applibrary.view.dialog.CustomAlertView;
import com.obsavo.doctor.DDXLApplication;
import com.obsavo.doctor.R;
import com.obsavo.doctor.action.SoftAction;
import com.obsavo.doctor.activitys.mycenter.VerifiedActivity;
import com.obsavo.doctor.adapters.TabBarAdapter;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.entitys.SoftEntity;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @ViewInject(id = R.id.tabView, itemClick = "onItemClick")
    private GridView tabView;
    private TabBarAdapter tabBarAdapter;
    /**
     * tabName, tabImgNormal and tabImgSelect are read by the same index in business, and those
     * positions must match fragmentsArray slots 0 to 2 used in onItemClick, so reordering one
     * means reordering all.
     */
    private String[] tabName = {"首页", "培训视频", "我"};// 底部导航栏名称
    // 未选定的图标
    private int[] tabImgNormal = {R.mipmap.icon_home_normal,
            R.mipmap.icon_training_information_normal,
            R.mipmap.icon_mine_normal};
    // 被选定的图标
    private int[] tabImgSelect = {R.mipmap.icon_home_select,
            R.mipmap.icon_training_information_select,
            R.mipmap.icon_mine_select};
    private FragmentManager fragmentManager;

    private FragmentTransaction fragmentTransaction;

    private Fragment[] fragmentsArray;

    /**
     * Index of the section currently shown; it starts at 0 because business shows the home
     * fragment first.
     */
    private int selectPosition = 0;

    /**
     * 更新软件使用的Action
     */
    private SoftAction softAction;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tabBarAdapter = new TabBarAdapter(this);
        tabView.setAdapter(tabBarAdapter);
    }

    @Override
    public void business(Context mContext) {
        // Relies on initView having already created tabBarAdapter; each loop pass adds one tab
        // built from the three arrays at index i.
        for (int i = 0; i < tabName.length; i++) {
            TabBarEntity tabBarEntity = new TabBarEntity();
            tabBarEntity.setName(tabName[i]);
            tabBarEntity.setResId(tabImgNormal[i]);
            tabBarEntity.setResIdSelect(tabImgSelect[i]);
            tabBarAdapter.addObject(tabBarEntity);
        }

        fragmentsArray = new Fragment[3];
        fragmentManager = getSupportFragmentManager();

        // The fragments are not created here but found by id in activity_main, and slot order must
        // follow the tab order: home, training, mine.
        fragmentsArray[0] = fragmentManager.findFragmentById(R.id.fragmentHome);
        fragmentsArray[1] = fragmentManager.findFragmentById(R.id.fragmentTrainingInformation);
        fragmentsArray[2] = fragmentManager.findFragmentById(R.id.fragmentMine);

        // Hiding all three and then showing home in one committed transaction leaves exactly one
        // section visible at start.
        fragmentTransaction = fragmentManager.beginTransaction().hide(fragmentsArray[0]).hide(fragmentsArray[1]).hide(fragmentsArray[2]);
        fragmentTransaction.show(fragmentsArray[0]).commit();

        // When launched with the extra set to true, this posts DISMISSRENZHENG and forwards
        // straight to VerifiedActivity carrying the same flag; otherwise it posts SHOWDIALOGE.
        if (getIntent().getBooleanExtra("gotoAccountVerifiedActivity", false)) {
            EventBus.getDefault().post(ConfigData.DISMISSRENZHENG);
            getOperation().addParameter("gotoAccountVerifiedActivity", Boolean.valueOf(true));
            getOperation().forward(VerifiedActivity.class, 1);
        } else {
            EventBus.getDefault().post(ConfigData.SHOWDIALOGE);
        }

        //软件更新
        softAction = new SoftAction(this);
        softAction.setTaskListener(new TaskListener() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute() {
                // The reply is read from softAction.getData(); a null form, a status other than
                // 200 or an unparsable entity shows nothing at all.
                final ExtJsonForm extJsonForm = (ExtJsonForm) softAction.getData();
                if (extJsonForm != null && extJsonForm.getResultStatus() == 200) {
                    final SoftEntity softEntity = ParseJson.parseClass(extJsonForm.getResultData(), SoftEntity.class);
                    if (softEntity != null) {
                        CustomAlertView customAlertView = new CustomAlertView(MainActivity.this);
                        customAlertView.showAlertInfo("软件更新", softEntity.getDescription(), "更新", "取消", true);
                        customAlertView.setAlertOnClick(new CustomAlertView.AlertOnClick() {

                            @Override
                            public void onRightClick() {
                            }

                            @Override
                            public void onLeftClick() {
                                // The left button opens the entity's download URL with an
                                // ACTION_VIEW intent, so the system picks an app to handle it; the
                                // right button has no action here.
                                Uri uri = Uri.parse(softEntity.getDownloadUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
        // The update request body is a list holding a single map with the installed version name.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("vsersion", SystemEnv.getVersionName());
        list.add(map);
        softAction.checkUpdate(list);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Tapping the tab that is already selected does nothing; otherwise the adapter highlight
        // moves, the same hide-all, show-one transaction runs, and selectPosition records the new
        // tab.
        if (selectPosition != position) {
            tabBarAdapter.setSelectPosition(position);
            fragmentTransaction = fragmentManager.beginTransaction().hide(fragmentsArray[0]).hide(fragmentsArray[1]).hide(fragmentsArray[2]);
            fragmentTransaction.show(fragmentsArray[position]).commit();
            selectPosition = position;
        }
    }

    /**
     * Number of back presses counted within the current three-second window.
     */
    private int finshNumber = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean skip = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, the first press sets the count to 1, shows the toast and schedules a
            // reset to 0 after 3000 ms; a second press before that reset makes it 2 and calls
            // DDXLApplication.exit(), while a press after the reset only shows the toast again.
            finshNumber += 1;
            if (finshNumber == 2) {
                DDXLApplication.exit();
            } else {
                CustomToast.showToast("再按一次退出程序");
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finshNumber = 0;
                    }
                }, 3000);
            }
        } else {
            // Keys other than back get the default handling, and its result is returned in place
            // of the consumed-true default.
            skip = super.onKeyDown(keyCode, event);
        }
        return skip;
    }
}
