/*
 * An image view that draws a book-cover look. Each draw stretches a shadow bitmap across the
 * bottom eighth of the view, then paints the drawable either through the image matrix or, in round
 * mode, as a rounded rectangle filled by a bitmap shader. It then centres an optional title and
 * author over the cover. Mode, corner radius, characters per line and a name are read by index
 * from the RoundImageView styleable in the XML constructor. setBookTitle turns the text on or off
 * and replaces it. Font sizes come from scaling a sample string measured at 48 px to a target
 * width.
 */
package com.jallavik.pocketbook.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.jallavik.pocketbook.R;

/**
 * 自定义的ImageView，实现书籍封面效果
 */
public class ShadowImageView extends AppCompatImageView {

    /**
     * Any currMode other than MODE_ROUND, including this default, takes the plain path in onDraw
     * that applies the image matrix.
     */
    private static final int MODE_NONE = 0;

    //绘制的圆角参数
    private static final int MODE_ROUND = 2;
    private int currMode = MODE_NONE;
    /**
     * getResources already works here because field initialisers run after the superclass
     * constructor; the 10 dp default can be replaced by styleable index 2.
     */
    private int currRound = dp2px(10);
    private Paint mPaint;
    //文字显示
    private boolean showBookName = false;
    /**
     * Number of title characters per line; the author is cut to this plus two characters.
     */
    private int perLineCount = 5;
    private String bookName;
    private String author;
    private Paint mTextPaint;

    /**
     * This constructor reads no attributes, so the field defaults stay in force.
     */
    public ShadowImageView(Context context) {
        super(context);
        initViews();
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttrs(context, attrs, defStyleAttr);
        initViews();
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void obtainStyledAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        //获取属性的数据
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        // The numeric indices are positions in the RoundImageView styleable array; the hasValue
        // checks keep each default when an attribute is absent.
        currMode = ta.hasValue(3) ? ta.getInt(3, MODE_NONE) : MODE_NONE;
        currRound = ta.hasValue(2) ? ta.getDimensionPixelSize(2, currRound) : currRound;
        perLineCount = ta.hasValue(1) ? ta.getInt(1, 5) : 5;
        bookName = ta.hasValue(0) ? ta.getString(0) : "";
        ta.recycle();
    }

    private void initViews() {
        //画笔
        mPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        //初始化绘制translate文字的画笔
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true); // 消除锯齿
        mTextPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        Matrix imageMatrix = getImageMatrix();

        // Both early returns skip the whole draw, including the shadow strip.
        if (drawable == null) {
            return;
        }

        if (drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
            return;     // nothing to draw (empty bounds)
        }

        //绘制封面
        int bottomHeight = getHeight() / 8;

        // The shadow is decoded and rescaled to the current size on every draw.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_shadow_book);
        Bitmap dstbmp = Bitmap.createScaledBitmap(bmp, getWidth(), bottomHeight, true);

        float offsetY = getHeight() - bottomHeight;
        canvas.drawBitmap(dstbmp, 0, offsetY, null);

        // This branch draws the drawable with no translate, no clipping and no title text, and it
        // ignores round mode.
        if (imageMatrix == null && getPaddingTop() == 0 && getPaddingLeft() == 0) {
            drawable.draw(canvas);
        } else {
            // The count is saved so that restoreToCount undoes the clip, translate and matrix
            // concat in one step.
            int saveCount = canvas.getSaveCount();
            canvas.save();

            // getCropToPadding needs API 16; the clip covers the padded content area, shifted by
            // the current scroll.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && getCropToPadding()) {
                final int scrollX = getScrollX();
                final int scrollY = getScrollY();
                canvas.clipRect(scrollX + getPaddingLeft(), scrollY + getPaddingTop(),
                        scrollX + getRight() - getLeft() - getPaddingRight(),
                        scrollY + getBottom() - getTop() - getPaddingBottom());
            }

            canvas.translate(getPaddingLeft(), getPaddingTop());
            if (currMode == MODE_ROUND) {
                //处理效果,抗锯齿
                Bitmap drawableBmp = drawable2Bitmap(drawable);
                BitmapShader shader = new BitmapShader(drawableBmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                mPaint.setShader(shader);
                // The cover stops two fifths of a shadow strip above the bottom. With height 400
                // and no padding, bottomHeight is 50 and the rect bottom is 400 - 0 - 20 = 380,
                // leaving 30 px of shadow visible below it.
                canvas.drawRoundRect(new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - bottomHeight * 2 / 5),
                        currRound, currRound, mPaint);
                // The bitmap is recycled straight after drawRoundRect, so a new copy is made on
                // each draw.
                recyclerBitmap(drawableBmp);
            } else {
                if (imageMatrix != null) {
                    canvas.concat(imageMatrix);
                }
                drawable.draw(canvas);
            }
            // The text is drawn before the restore, so it is offset by the padding and, on the
            // plain path, transformed by the image matrix as well.
            drawBookName(canvas, getWidth(), getHeight());
            canvas.restoreToCount(saveCount);
        }
    }

    /**
     * Drawable 转 Bitmap
     */
    private Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable == null) return null;
        int width = getWidth();
        int height = getHeight();
        drawable.setBounds(0, 0, width, height);
        // RGB_565 has no alpha channel, so the copy used for the shader is fully opaque.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        return bitmap;
    }

    private void recyclerBitmap(Bitmap bitmap) {
        // The checks avoid recycling a bitmap twice or a null one.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 绘制书名和作者
     */
    private void drawBookName(Canvas panelCanvas, int width, int height) {
        if (!showBookName)
            return;
        if (!TextUtils.isEmpty(bookName)) {
            // The text is fitted to three quarters of the view width, e.g. a 200 px view gives 150
            // px.
            int lineWidth = width * 3 / 4;
            setTextSizeForWidth(mTextPaint, lineWidth, perLineCount);
            // The first baseline sits at 2/9 of the height, with int division: a 450 px view gives
            // 100.
            float offsetY = height * 2 / 9;

            Rect rect = new Rect();
            String testStr = "文字内容";
            mTextPaint.getTextBounds(testStr, 0, testStr.length(), rect);
            // The sample string's measured height, plus 4 px, sets the distance between baselines.
            int contentHeight = rect.height();//BOOK_TITLE_CONTENT变量最大高度

            // With perLineCount 5, a 12-character name gives 2, clamped to 1, so it draws [0,5)
            // and [5,10) and drops the rest. A 7-character name draws [0,5) and [5,7). A
            // 3-character name gives 0 and is drawn whole below.
            int lineCount = bookName.length() / perLineCount;
            if (lineCount > 0) {
                //按照lineCount将书名分割
                //最多绘制两行
                if (lineCount >= 1)
                    lineCount = 1;
                for (int i = 0; i <= lineCount; i++) {
                    int startIndex = perLineCount * i;
                    int endIndex = perLineCount * (i + 1);
                    if (endIndex >= bookName.length())
                        endIndex = bookName.length();
                    String content = bookName.substring(startIndex, endIndex);
                    drawText(panelCanvas, content, width, offsetY);
                    offsetY += contentHeight + 4;
                }
            } else {
                //不做分割
                drawText(panelCanvas, bookName, width, offsetY);
                // A single line advances offsetY by two line steps, so the author lands at the
                // same height as after a two-line title.
                offsetY += contentHeight + 4 + contentHeight + 4;
            }

            //绘制作者
            if (!TextUtils.isEmpty(author)) {
                //字号自定义
                setTextSizeForWidth(mTextPaint, lineWidth, perLineCount + 2);
                int cutIndex = author.length() >= perLineCount + 2 ? perLineCount + 2 : author.length();
                // The cut value is written back to the field, so later draws use the shortened
                // author.
                author = author.substring(0, cutIndex);
                drawText(panelCanvas, author, width, offsetY);
            }
        }
    }

    private void drawText(Canvas panelCanvas, String content, int width, float offsetY) {
        float offsetX;
        // The text is centred horizontally; offsetY is the baseline, not the top.
        offsetX = (width - mTextPaint.measureText(content)) / 2;
        panelCanvas.drawText(content, offsetX, offsetY, mTextPaint);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 设置是否显示文字
     */
    public void setBookTitle(boolean show) {
        showBookName = show;
        // Clearing the text means the styleable name is replaced even when show is true.
        bookName = "";
        author = "";
    }

    /**
     * 设置是否显示文字
     */
    public void setBookTitle(boolean show, String bookName, String author) {
        showBookName = show;
        this.bookName = bookName;
        this.author = author;
    }

    /**
     * 设置文本paint
     */
    private void setTextSizeForWidth(Paint paint, float desiredWidth,
                                     int lineCount) {
        // The sample has 8 characters and is cut to lineCount when that is smaller. If the sample
        // measures 240 px at size 48 and the target is 150 px, the size becomes 48 * 150 / 240 =
        // 30.
        String text = "这个一个测试文本";
        if (text.length() > lineCount)
            text = text.substring(0, lineCount);
        // Pick a reasonably large value for the test.
        final float testTextSize = 48f;
        paint.setTextSize(testTextSize);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float desiredTextSize = testTextSize * desiredWidth / bounds.width();
        paint.setTextSize(desiredTextSize);// 此处根据控件大小算出字体大小
    }

}
