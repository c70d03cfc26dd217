/*
 * Draws text one character at a time with its own orange Paint, at coordinates worked out in
 * advance with extra gaps between characters and between lines. setText(String), an overload next
 * to TextView's own setText, reads the screen width and then calls layoutText. layoutText measures
 * each character, wraps to a new line when the next character would pass that width, stores each x
 * and baseline pair in charPositions and sets the view height. onDraw draws from those stored
 * positions after TextView's own drawing.
 */
package com.zalredor.wcg.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JianJuTextView extends TextView {

	private String textContent;
	private Paint paint;

	/** 折行后绘制区域宽度 */
	private int displayWidth;
	/** 行间隔 */
	private int lineGap;
	/** 中文及符号的间隔 */
	private int symbolSpacing;
	
	/** 字母或数字间的间隔*/
	private int alphaNumSpacing;

	/** 转换后文字占用高度 */
	private int lineHeight;
	/** 绘制文件字符数 */
	int charCount;
	/** 绘制文件每个字符的起始坐标 */
	int[][] charPositions;

	public JianJuTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public JianJuTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public JianJuTextView(Context context) {
		super(context);
		init();
	}

	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel; for example, 40 dp at density 2 gives 80.5, which becomes
		// 80.
		return (int) (dpValue * scale + 0.5f);
	}

	private void init() {

		paint = new Paint();

		paint.setColor(Color.parseColor("#ff8604"));// 颜色
		paint.setTypeface(Typeface.DEFAULT);
		// Set Text Size
		paint.setTextSize(dpToPx(getContext(), 40));
		// get the height of which of the text
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Line height runs from the font's top to its descent, plus 2 pixels of padding.
		lineHeight = (int) (Math.ceil(fm.descent - fm.top) + 2);

		// 这个是中文的间距
		symbolSpacing = dpToPx(getContext(), 35);
		lineGap = dpToPx(getContext(), 25);
		
		//数字或者字母之间的间距
		alphaNumSpacing = dpToPx(getContext(), 35);
	}

	/**
	 * text must not be null, since its length is read at once; displayWidth must already be set,
	 * which setText does.
	 */
	public void layoutText(String text) {
		this.textContent = text;
		charCount = text.length();// 这个是计算文字中有多少个文字
		charPositions = new int[charCount][2];

		int lines = 1;// 现在这个是一行
		int lastend = 0;// 这个是最后的End
		for (int i = 0; i < charCount; i++) {
			String nowStr = String.valueOf(text.charAt(i));  //一个一个的文字
			Rect bounds = new Rect();

			paint.getTextBounds(nowStr, 0, 1, bounds);
			
			int textwidth = bounds.width();
			
			// These four full-width punctuation marks are widened by twice the alphanumeric
			// spacing.
			if (nowStr.equals("《") || nowStr.equals("（") ||  nowStr.equals("，") ||  nowStr.equals("。")) {
				textwidth += alphaNumSpacing*2;
			}
			
			
			if (lastend + textwidth > this.displayWidth) {
				lines++;
				charPositions[i][0] = 0;
				charPositions[i][1] = lines * lineHeight  + lineGap * (lines - 1);
			} else {
				charPositions[i][0] = lastend;
				charPositions[i][1] = lines * lineHeight + lineGap * (lines - 1);
			}
			
			// Letters, digits and underscore take the alphanumeric gap; everything else takes the
			// symbol gap.
			if (isAlphaNum(nowStr)) {
				lastend = charPositions[i][0] + textwidth + alphaNumSpacing;
			}else {
				
				lastend = charPositions[i][0] + textwidth + symbolSpacing;
			}
			
		
		}

		// The height covers each line plus its gap; for example, 2 lines with lineHeight 100 and
		// gap 50 give 300.
		setHeight((lineHeight + lineGap) * lines);
	}

	public boolean isAlphaNum(String text) {
		// Matches only when the whole string is letters, digits or underscores; the pattern is
		// compiled again on each call.
		Pattern pattern = Pattern.compile("^[A-Za-z0-9_]+$");
		Matcher matcher = pattern.matcher(text);
		if (matcher.matches()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!TextUtils.isEmpty(textContent)) {
			for (int i = 0; i < charCount; i++) {// draw words
				canvas.drawText(String.valueOf(textContent.charAt(i)),
						charPositions[i][0], charPositions[i][1], paint);
			}
		}

	}

	public void setText(String content) {
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		// Uses the full screen width rather than the view's own width as the wrapping limit.
		displayWidth = wm.getDefaultDisplay().getWidth();
		layoutText(content);
		invalidate();

	}

}
