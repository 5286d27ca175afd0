/*
 * Pages through image paths or URLs passed in the intent, with one photo view per page and a title
 * that shows the position as current/total. start() packs the paths, the starting page index and a
 * delete flag; initView reads them back, and the page listener keeps currentPosition in step with
 * swipes. When the delete flag is true, a menu action removes the current image and posts its
 * index on the EventBus. It then closes the screen if no images remain, or otherwise redraws the
 * pager.
 */
package com.obsavo.doctor.activitys.patient;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.tortenor.applibrary.view.custom.MyPhotoView;
import com.obsavo.doctor.R;
import com.obsavo.doctor.view.HackyViewPager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览
 */

public class ViewPagerActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    HackyViewPager viewPager;
    /**
     * Reads imagePaths directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    PhotoPagerAdapter pagerAdapter;
    public List<String> imagePaths;
    /**
     * Zero-based index of the page on screen; the title shows it one-based.
     */
    public int currentPosition = 0;


    public static void start(Context context, ArrayList<String> images, int id, boolean del) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("path", images);
        intent.putExtra("id", id);
        intent.putExtra("del",del);
        intent.setClass(context, ViewPagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void business(Context context) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_view_pager;
    }

    @Override
    public void initView() {
        setActionBar(true);
        imagePaths = new ArrayList<>();
        // Copies the paths into a new list, so deletions here change only this activity's list.
        // start() must supply the path extra, because addAll needs a non-null collection.
        imagePaths.addAll(getIntent().getStringArrayListExtra("path"));
        pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The id extra is the starting page index and defaults to 0 when absent.
        currentPosition = getIntent().getIntExtra("id", 0);
        viewPager.setCurrentItem(currentPosition);
        updateTitle();
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void updateTitle() {
        // Example: on the third of five images currentPosition is 2, so the title reads 3/5.
        setTitle((currentPosition + 1) + "/" + imagePaths.size());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The delete action appears only when start() was called with del set to true; the flag
        // defaults to false.
        if (getIntent().getBooleanExtra("del", false)) {
        getMenuInflater().inflate(R.menu.actionbar_del, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_del) {
            deleteCurrent();
        }

        return super.onOptionsItemSelected(item);
    }

    public void deleteCurrent() {
        imagePaths.remove(currentPosition);
        // The event carries the removed index as its value, taken before any adjustment of
        // currentPosition.
        EventBus.getDefault().post(new EventMessage(400, 408, currentPosition));
        if (imagePaths.size() == 0) {
            this.finish();
        } else {
            // Removing the last page steps back one. With three images and position 2, removal
            // leaves two images, so the position becomes 1.
            if (currentPosition >= imagePaths.size())
                currentPosition--;
            // Goes through the override below, which makes every page be rebuilt.
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(currentPosition);
            updateTitle();
        }
    }

    class PhotoPagerAdapter extends PagerAdapter {
        /**
         * Number of getItemPosition calls still to be answered with POSITION_NONE after a data
         * change.
         */
        private int refreshCount = 0;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = createPage(container, position);
            return view;
        }

        @Override
        public void notifyDataSetChanged() {
            // Set to the new count before the superclass asks for each page's position, so that
            // many pages are reported as gone and then recreated.
            refreshCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and reinstantiate the page. The default answer
            // would keep existing pages, which could still show removed images.
            if (refreshCount > 0) {
                refreshCount--;
                return android.support.v4.view.PagerAdapter.POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        public View createPage(ViewGroup container, int position) {
            MyPhotoView photoView = new MyPhotoView(container.getContext());
            if (!imagePaths.get(position).contains("http") && !imagePaths.get(position).contains("https"))
                photoView.setImageUri("file://" + imagePaths.get(position));
            else
                photoView.setImageUri(imagePaths.get(position));
            // The page is added to the container here because destroyItem later removes this same
            // view object.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // matches a page to its key.
            return view == object;
        }
    }
}
