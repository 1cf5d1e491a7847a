/*
 * Draws a health-state gauge: a 240° ring shaded red, amber, blue and green, a header, a centred
 * state word, a marker icon on the ring, and a bottom label. setFlag stores a StateFlag and
 * triggers a redraw. onDraw maps that flag to a word, a colour, an icon and a ring angle.
 * onMeasure records the size and then calls init, which builds the paints and centres the gradient
 * on that width. Drawing therefore relies on measuring having run first. Every position is derived
 * from width/2 and the ring radius width/2 - strokeWidth/2 - padding.
 */
package com.example.module_bracelet.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.example.module.common.utils.DensityUtil;
import com.example.module_bracelet.R;

//自定义圆环配图
public class HealthIndicatorView extends View {
    /**
     * The first two colours are for the header and the no-data word. The other four each pair with
     * a state and also serve as the ring's gradient stops.
     */
    private final int COLOR_NEW_DATA = Color.parseColor("#999999");
    private final int COLOR_NONE = Color.parseColor("#333333");
    private final int COLOR_HIGHT = Color.parseColor("#E60000");
    private final int COLOR_COMMONLY = Color.parseColor("#F6BB3B");
    private final int COLOR_FINE = Color.parseColor("#324AF8");
    private final int COLOR_EXCELLENT = Color.parseColor("#75C16C");

    /**
     * The centre words drawn for NONE_FLAG through EXCELLENT_FLAG, in that order.
     */
    private final String NONE = "暂无";
    private final String HIGHT = "过高";
    private final String COMMONLY = "一般";
    private final String FINE = "良好";
    private final String EXCELLENT = "优秀";

    /**
     * NONE_FLAG draws only its word. Each other state also places a marker icon on the ring.
     */
    public enum StateFlag {
        NONE_FLAG,
        HIGHT_FLAG,
        COMMONLY_FLAG,
        FINE_FLAG,EXCELLENT_FLAG;
    }

    /**
     * 背景圆环画笔
     */
    private Paint ringPaint;

    /**
     * 线条宽度
     */
    private float strokeWidth = 25f;


    /**
     * 文本画笔
     */
    private Paint textPaint;


    /**
     * bitmap画笔
     */
    private Paint bitmapPaint;

    /**
     * 自定义控件的宽跟高
     */
    private int width, height;
    /**
     * Pixels added to each side of the measured size; the ring is inset by this amount.
     */
    private int padding = 40;



    /**
     * Field initializers run after super(...) in the constructor, so getContext() already returns
     * the view's context here.
     */
    private float textSize = DensityUtil.dip2px(getContext(), 44);


    public HealthIndicatorView(Context context) {
        this(context,null);
    }

    public HealthIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HealthIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The state shown until setFlag is called.
     */
    private StateFlag flag = StateFlag.NONE_FLAG;

    //初始化画笔等配置
    private void init() {


        /**
         * 初始化背景圆环画笔
         */
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        // Round caps give the open ends of the arc rounded tips.
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        // With null positions, the six colours are spread every 72°: red at 0°, amber at 72°, blue
        // at 144°, green at 216°, and transparent at 288° and 360°.
        SweepGradient sweepGradient = new SweepGradient(width / 2, width / 2,
                new int[]{COLOR_HIGHT, COLOR_COMMONLY, COLOR_FINE, COLOR_EXCELLENT,Color.TRANSPARENT,Color.TRANSPARENT}, null);

        Matrix matrix = new Matrix();
        // Rotating by 148° moves red to 148°, amber to 220°, blue to 292° and green to 4°. The
        // colours then run along the arc from 150° to 30°, and the transparent part lands in the
        // gap at the bottom.
        matrix.setRotate(148f,width / 2,width / 2);

        sweepGradient.setLocalMatrix(matrix);
        ringPaint.setShader(sweepGradient);

        /**
         * textPaint
         */
        textPaint = new Paint();

        // 初始化bitmap画笔
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Only the width spec's size is used. For example, a size of 600 gives width 680 and
        // height 450 + 80 = 530.
        int defaultSize = MeasureSpec.getSize(widthMeasureSpec);
        width = defaultSize + padding * 2;
        height = (int) (defaultSize * 0.75f) + padding * 2;

        setMeasuredDimension(width,height);
        // Called after width is set so the gradient centre matches it. It rebuilds every paint on
        // each measure pass.
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The rectangle is a square built from width on both axes. Half the stroke and the padding
        // are inset so the stroke stays inside the view.
        RectF rectF = new RectF(strokeWidth / 2 + 0 + padding,
                strokeWidth / 2 + 0 + padding,
                width - strokeWidth / 2 - padding,
                width - strokeWidth / 2 - padding);
        // Android angles run clockwise from 3 o'clock, so this arc spans 150° to 390°, leaving a
        // 120° gap at the bottom.
        canvas.drawArc(rectF,150f,240f,false, ringPaint);

        // The header sits at a quarter of the width. Its size of 30 is in raw pixels, unlike
        // textSize.
        drawText(canvas, "- 最新数据 -", COLOR_NEW_DATA, 30, width / 2, width / 4, Typeface.DEFAULT);
        switch (flag) {
            case NONE_FLAG:
                drawText(canvas, NONE, COLOR_NONE, textSize, width / 2, width / 2, Typeface.DEFAULT_BOLD);
                break;
            case HIGHT_FLAG:
                drawText(canvas, HIGHT, COLOR_HIGHT, textSize, width / 2, width / 2, Typeface.DEFAULT_BOLD);
                // Each marker angle sits near its gradient colour: 170 near red, 225 near amber,
                // 315 near blue, and 10 near green.
                drawBitmap(canvas, R.mipmap.ico_health_state_hight, 170f);
                break;
            case COMMONLY_FLAG:
                drawText(canvas, COMMONLY, COLOR_COMMONLY, textSize, width / 2, width / 2, Typeface.DEFAULT_BOLD);
                drawBitmap(canvas, R.mipmap.ico_health_state_commonly, 225f);
                break;
            case FINE_FLAG:
                drawText(canvas, FINE, COLOR_FINE, textSize, width / 2, width / 2, Typeface.DEFAULT_BOLD);
                drawBitmap(canvas,R.mipmap.ico_health_state_fine, 315f);
                break;
            case EXCELLENT_FLAG:
                drawText(canvas, EXCELLENT, COLOR_EXCELLENT, textSize, width / 2, width / 2, Typeface.DEFAULT_BOLD);
                drawBitmap(canvas,R.mipmap.ico_health_state_excellent, 10f);
                break;
        }

        drawText(canvas, "健康状况", Color.parseColor("#333333"), 34, width / 2, width * 0.7f, Typeface.DEFAULT);
    }

    private void drawBitmap(Canvas canvas,int res,float startAngle) {
        int signX = 0, signY = 0;
        // Picks cos/sin signs by quadrant in screen coordinates, where y grows downward. The tests
        // expect an angle in [0, 360).
        if (startAngle >= 270) {
            signX = 1;
            signY = -1;
        } else if (startAngle >= 180) {
            signX = -1;
            signY = -1;
        } else if (startAngle >= 90) {
            signX = -1;
            signY = 1;
        } else {
            signY = 1;
            signX = 1;
        }
        // For width 680 the centre is 340 and the radius is 340 - 12.5 - 40 = 287.5. At 225° this
        // gives x = 340 - 287.5 × 0.707 ≈ 136.7, and y is the same.
        float x = (float) (width / 2 + ((width / 2 - strokeWidth / 2 - padding) * signX * (Math.abs(Math.cos(Math.PI * (startAngle / 180))))));
        float y = (float) (width / 2 + ((width / 2 - strokeWidth / 2 - padding) * signY * Math.abs(Math.sin(Math.PI * (startAngle / 180)))));
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),res);
        // Shifts by half the bitmap size so the icon is centred on the ring point.
        x = x - bitmap.getWidth() / 2;
        y = y - bitmap.getHeight() / 2;
        canvas.drawBitmap(bitmap,x,y,bitmapPaint);
    }


    private void drawText(Canvas canvas, String content, int textcolor, float textSize, float x, float y, Typeface typeface) {
        // Clearing the paint first stops the previous call's size, colour or typeface from
        // carrying over.
        textPaint.reset();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textcolor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPaint.setTypeface(typeface);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centres the glyphs vertically on y. For example, top -40 and bottom 10 give baseY = y +
        // 15.
        float baseY = y - (fontMetrics.top + fontMetrics.bottom) / 2;

        canvas.drawText(content, x, baseY, textPaint);

    }


    public void setFlag(StateFlag flag) {

        this.flag = flag;
        // Schedules onDraw so the new state's word, colour and marker appear.
        invalidate();
    }


}
