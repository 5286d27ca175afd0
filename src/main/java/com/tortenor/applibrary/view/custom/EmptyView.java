/*
 * Builds a vertical, centered placeholder with an image above a text label, used in place of a
 * list or other view when loading fails or there is no data. The constructors chain into the
 * three-argument one, which reads the XML attributes first and only then builds the children,
 * because the build step relies on the fields the attribute step fills. Each child stays GONE
 * unless its attribute was given. Afterwards the public setters change the image, text, color or
 * size, while setShowImage and setShowText alone control what is visible.
 */
package com.tortenor.applibrary.view.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortenor.applibrary.R;

/**
 * 空布局，加载出错或无数据，用于替换Listview等视图
 */
public class EmptyView extends LinearLayout {

    private static final String TAG = "EmptyView";

    //空视图内容
    private String mTextContent;
    //空视图大小
    private int mTextSize;
    //空视图颜色
    private int mTextColor;
    //图片与文字间距
    private int mTextMargin;
    //图片，未设置资源时隐藏
    private ImageView mEmptyImage;
    //图片资源
    private int mImageResource;
    //图片宽高
    private int mImageWidth;
    private int mImageHeight;
    //文字，未设置内容时隐藏
    private TextView mEmptyText;


    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttr must run before initView, since initView turns the -1 markers and the null text
     * into defaults.
     */
    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttr(context, attrs);

        initView(context);

    }

    private void initAttr(Context context, AttributeSet attrs) {

        // From the one-argument constructor attrs is null, so every read returns its default and
        // both children start hidden.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        // -1 marks "attribute not set" for every field read here except the text color; later code
        // tests each against -1 to pick a default.
        mImageResource = ta.getResourceId(R.styleable.EmptyView_imageSrc, -1);
        mImageWidth = ta.getDimensionPixelSize(R.styleable.EmptyView_imageWidth, -1);
        mImageHeight = ta.getDimensionPixelSize(R.styleable.EmptyView_imageHeight, -1);
        mTextContent = ta.getString(R.styleable.EmptyView_text);
        mTextSize = ta.getDimensionPixelSize(R.styleable.EmptyView_textSize, -1);
        // An unset text color defaults to gray; any real color, white included, is kept as given.
        mTextColor = ta.getColor(R.styleable.EmptyView_textColor, Color.GRAY);
        mTextMargin = ta.getDimensionPixelSize(R.styleable.EmptyView_contentMargin, -1);
        // Recycle only after the last read; reading the array afterwards is not allowed.
        ta.recycle();
    }

    private void initView(Context context) {
        //居中
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        setOnClickListener(mOnClickListener);

        //图片
        mEmptyImage = new ImageView(context);

        // The fallback error icon is loaded even when no image was given, but the view is hidden
        // further down, so it only appears after setShowImage(true).
        mEmptyImage.setImageResource(mImageResource == -1 ? R.mipmap.icon_load_error : mImageResource);
        int width = mImageWidth == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : mImageWidth;
        int height = mImageHeight == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : mImageHeight;
        LayoutParams lp = new LayoutParams(width, height);

        addView(mEmptyImage, lp);

        //文字
        mEmptyText = new TextView(context);
        // The fixed id lets code outside find the label by id.
        mEmptyText.setId(R.id.empty_view);
        mEmptyText.setGravity(Gravity.CENTER);
        if (mTextSize != -1) {
            //属性值已是像素
            mEmptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }

        // The color already holds its gray default when the attribute is unset.
        mEmptyText.setTextColor(mTextColor);
        // Likewise the fallback text is filled in while the label stays hidden when no text
        // attribute was set.
        mEmptyText.setText(mTextContent == null ? "暂无数据" : mTextContent);

        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // With no margin attribute the gap is 8dp, converted by dip2px, for example 16px at
        // density 2.0.
        lp.topMargin = mTextMargin == -1 ? dip2px(8) : mTextMargin;
        addView(mEmptyText, lp);

        //仅在设置了图片资源或文字内容时显示对应视图
        mEmptyImage.setVisibility(mImageResource == -1 ? View.GONE : View.VISIBLE);
        mEmptyText.setVisibility(mTextContent == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Setting this listener makes the layout clickable, so taps on it are taken here and only
     * logged, not passed to views beneath.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d(TAG, "onClick: EmptyView clicked");
        }
    };

    /**
     * 控制图片显示隐藏
     *
     * @param show true:显示，false:隐藏
     */
    public void setShowImage(boolean show) {
        mEmptyImage.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 控制文字显示隐藏
     *
     * @param show true:显示，false:隐藏
     */
    public void setShowText(boolean show) {
        mEmptyText.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Only the drawable changes; a hidden image stays hidden until setShowImage(true).
     */
    public void setImage(int res) {
        mImageResource = res;
        mEmptyImage.setImageResource(mImageResource);
    }

    /**
     * Like setImage, this does not change visibility.
     */
    public void setText(String text) {
        mTextContent = text;
        mEmptyText.setText(mTextContent);
    }

    public void setText(int res) {
        mTextContent = getContext().getString(res);
        mEmptyText.setText(mTextContent);
    }

    public void setTextColor(int color) {
        mEmptyText.setTextColor(color);
    }

    public void setTextColor(ColorStateList colors) {
        mEmptyText.setTextColor(colors);
    }

    /**
     * 设置文字大小
     *
     * @param size       文字大小，单位为sp
     */
    public void setTextSize(int size) {
        // Here the size is in sp and scales with the user's font setting, unlike the attribute,
        // which is applied as raw pixels.
        mEmptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    private int dip2px(float dpValue) {
        final float scale = getContext().getResources()
                .getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values, e.g. 8dp at
        // density 1.5 gives 12.5, which becomes 12.
        return (int) (dpValue * scale + 0.5f);
    }

}
