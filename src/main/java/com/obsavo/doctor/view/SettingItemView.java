/*
 * Builds a settings row as a horizontal layout with an optional leading icon, a text that fills
 * the remaining width and an optional trailing indicator. The constructor first reads XML
 * attributes into fields, then builds the three children from them. The value -1 marks an
 * attribute that was not set. After construction, the public setters change the children directly.
 */
package com.obsavo.doctor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsavo.doctor.R;

public class SettingItemView extends LinearLayout {

    private int imageLeftMargin;
    private int textMargin;
    /**
     * -1 when no icon resource is given, which hides the icon.
     */
    private int imageRes;
    private int indicatorRes;
    private int indicatorSize;
    /**
     * -1 keeps the icon at WRAP_CONTENT, and any other value makes it a square of that many
     * pixels.
     */
    private int imageSize;
    private int textColor;
    private boolean hasTextColor;
    private float textSize;
    private String text;

    private ImageView imageView;
    private TextView textView;
    private ImageView indicatorView;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取属性值
        readStyledAttributes(attrs, defStyleAttr);
        //初始化view
        initViews();
    }

    private void readStyledAttributes(AttributeSet attrs, int defStyleAttr) {
        //将属性值放在TypedArray array中
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        // These indices are positions in the generated styleable array, so they must follow the
        // order in which the attributes are declared.
        imageRes = array.getResourceId(2, -1);
        imageLeftMargin = array.getDimensionPixelOffset(3, 0);
        imageSize = array.getDimensionPixelSize(4, -1);
        indicatorRes = array.getResourceId(7, -1);
        indicatorSize = array.getDimensionPixelSize(8, -1);
        text = array.getString(5);
        textMargin = array.getDimensionPixelOffset(6, 0);
        textColor = array.getColor(1, -1);
        // Every int is a valid colour, so the -1 default cannot mark an unset colour and presence
        // is checked separately.
        hasTextColor = array.hasValue(1);
        textSize = array.getDimension(0, -1);
        // The array must not be used after recycling.
        array.recycle();
    }

    private void initViews() {
        setGravity(Gravity.CENTER_VERTICAL);
        imageView = new ImageView(getContext());
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (imageSize != -1) {
            imgParams.width = imageSize;
            imgParams.height = imageSize;
        }
        imgParams.leftMargin = imageLeftMargin;
        addView(imageView, imgParams);
        if (imageRes == -1) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(imageRes);
        }

        textView = new TextView(getContext());
        textView.setText(text);
        // A width of 0 with weight 1 lets the text take all the space between icon and indicator,
        // which pushes the indicator to the right edge.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textParams.leftMargin = textMargin;
        textParams.rightMargin = textMargin;
        addView(textView, textParams);
        // The -1 size default and an unset colour attribute leave the TextView's own size and
        // colour.
        if (textSize != -1) {
            // The size is in pixels because getDimension already converted it.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (hasTextColor) {
            textView.setTextColor(textColor);
        }

        indicatorView = new ImageView(getContext());
        LinearLayout.LayoutParams indParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (indicatorSize != -1) {
            indParams.width = indicatorSize;
            indParams.height = indicatorSize;
        }
        addView(indicatorView, indParams);
        if (indicatorRes == -1) {
            indicatorView.setVisibility(GONE);
        } else {
            indicatorView.setVisibility(VISIBLE);
            indicatorView.setImageResource(indicatorRes);
        }
    }

    public void setImageVisibility(int visibility) {
        imageView.setVisibility(visibility);
    }

    public void setIndicatorVisibility(int visibility) {
        indicatorView.setVisibility(visibility);
    }

    public void setImageRes(int imageRes) {
        // Setting an image also shows an icon that was hidden for lack of an attribute.
        if (imageView.getVisibility() == GONE) {
            imageView.setVisibility(VISIBLE);
        }
        this.imageRes = imageRes;
        imageView.setImageResource(imageRes);
    }

    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textView.setTextColor(textColor);
    }

    /**
     * The size is interpreted as pixels, not sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * This does not change visibility, so an indicator hidden for lack of an attribute stays
     * hidden until setIndicatorVisibility is called.
     */
    public void setIndicatorRes(int indicatorRes) {
        this.indicatorRes = indicatorRes;
        indicatorView.setImageResource(indicatorRes);
    }

    public void setImageParams(LinearLayout.LayoutParams params) {
        // Like setImageRes, this reveals an icon that was hidden.
        if (imageView.getVisibility() == GONE) {
            imageView.setVisibility(VISIBLE);
        }
        imageView.setLayoutParams(params);
    }

    public void setTextParams(LinearLayout.LayoutParams params) {
        textView.setLayoutParams(params);
    }

    public void setIndicatorParams(LinearLayout.LayoutParams params) {
        indicatorView.setLayoutParams(params);
    }
}
