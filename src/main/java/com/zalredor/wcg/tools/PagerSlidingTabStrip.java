package com.zalredor.wcg.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalredor.wcg.Styleable;

/**
 * A row of tabs over a ViewPager, with an indicator that follows the pages as they scroll. The
 * tabs are the children of the strip's only child layout, as given in XML. When the layout holds
 * none, setViewPager makes one text tab per page from the adapter's getPageTitle.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	ViewPager.OnPageChangeListener delegatePageListener;
	ViewPager viewPager;
	int currentPosition = 0;
	float currentPositionOffset = 0f;
	boolean disableViewPager;

	private LinearLayout tabsLayout;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int lastScrollX = 0;

	private int indicatorColor;
	private int underlineColor;
	private int dividerColor;
	private int indicatorHeight;
	private int underlineHeight;
	private int dividerPadding;
	private int dividerWidth;
	private int tabPadding;
	private int scrollOffset;
	private int tabBackgroundResId;
	private boolean shouldExpand;
	private boolean textAllCaps;
	private Drawable slidingBlock;
	private boolean disableTensileSlidingBlock;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setWillNotDraw(false);
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.PagerSlidingTabStrip);
		indicatorColor = a.getColor(Styleable.PagerSlidingTabStrip_pstsIndicatorColor, 0xFFFF8604);
		underlineColor = a.getColor(Styleable.PagerSlidingTabStrip_pstsUnderlineColor, 0x1A000000);
		dividerColor = a.getColor(Styleable.PagerSlidingTabStrip_pstsDividerColor, 0x1A000000);
		indicatorHeight = a.getDimensionPixelSize(Styleable.PagerSlidingTabStrip_pstsIndicatorHeight, dp(3));
		underlineHeight = a.getDimensionPixelSize(Styleable.PagerSlidingTabStrip_pstsUnderlineHeight, dp(1));
		dividerPadding = a.getDimensionPixelSize(Styleable.PagerSlidingTabStrip_pstsDividerPadding, dp(12));
		tabPadding = a.getDimensionPixelSize(Styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight, dp(24));
		scrollOffset = a.getDimensionPixelSize(Styleable.PagerSlidingTabStrip_pstsScrollOffset, dp(52));
		tabBackgroundResId = a.getResourceId(Styleable.PagerSlidingTabStrip_pstsTabBackground, 0);
		shouldExpand = a.getBoolean(Styleable.PagerSlidingTabStrip_pstsShouldExpand, false)
				|| a.getBoolean(Styleable.PagerSlidingTabStrip_allowWidthFull, false);
		textAllCaps = a.getBoolean(Styleable.PagerSlidingTabStrip_pstsTextAllCaps, false);
		slidingBlock = a.getDrawable(Styleable.PagerSlidingTabStrip_slidingBlock);
		disableViewPager = a.getBoolean(Styleable.PagerSlidingTabStrip_disableViewPager, false);
		disableTensileSlidingBlock = a.getBoolean(Styleable.PagerSlidingTabStrip_disableTensileSlidingBlock, false);
		a.recycle();
		dividerWidth = dp(1);
		setFillViewport(shouldExpand);
	}

	private int dp(float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/**
	 * The layout that holds the tabs: the child given in XML, or one made on first use.
	 */
	public ViewGroup getTabsLayout() {
		if (tabsLayout == null) {
			if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout) {
				tabsLayout = (LinearLayout) getChildAt(0);
			} else {
				tabsLayout = new LinearLayout(getContext());
				tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
				addView(tabsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			}
		}
		return tabsLayout;
	}

	/**
	 * Binds the strip to the pager: the strip follows its scrolling and a tapped tab turns it.
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		ViewGroup tabs = getTabsLayout();
		PagerAdapter adapter = pager.getAdapter();
		if (tabs.getChildCount() == 0 && adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				tabs.addView(newTextTab(adapter.getPageTitle(i)));
			}
		}
		for (int i = 0; i < tabs.getChildCount(); i++) {
			View tab = tabs.getChildAt(i);
			if (shouldExpand) {
				tab.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
			}
			tab.setOnClickListener(new TabClickListener(this, i));
		}
		currentPosition = pager.getCurrentItem();
		currentPositionOffset = 0f;
		selectTab(currentPosition);
		requestLayout();
		invalidate();
	}

	private TextView newTextTab(CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tab.setAllCaps(textAllCaps);
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		// The selected tab takes the indicator colour, the others stay grey.
		tab.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
				new int[]{indicatorColor, 0xFF666666}));
		if (tabBackgroundResId != 0) {
			tab.setBackgroundResource(tabBackgroundResId);
		}
		tab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		return tab;
	}

	/**
	 * Marks the tab at position as selected and every other tab as not selected.
	 */
	public void selectTab(int position) {
		ViewGroup tabs = getTabsLayout();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == position);
		}
	}

	int getLeftMargin(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		return params instanceof MarginLayoutParams ? ((MarginLayoutParams) params).leftMargin : 0;
	}

	int getRightMargin(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		return params instanceof MarginLayoutParams ? ((MarginLayoutParams) params).rightMargin : 0;
	}

	/**
	 * Scrolls so that the tab at position, moved on by offset pixels, sits scrollOffset from the
	 * left edge. The first tab at offset 0 stays flush left.
	 */
	void scrollToChild(int position, int offset) {
		ViewGroup tabs = getTabsLayout();
		if (position < 0 || position >= tabs.getChildCount()) {
			return;
		}
		int newScrollX = tabs.getChildAt(position).getLeft() + offset;
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			lastScrollX = -1;
			scrollToChild(currentPosition, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		ViewGroup tabs = getTabsLayout();
		if (tabs.getChildCount() == 0 || currentPosition >= tabs.getChildCount()) {
			return;
		}
		final int height = getHeight();
		final int tabsLeft = tabs.getLeft();
		paint.setColor(underlineColor);
		canvas.drawRect(tabsLeft, height - underlineHeight, tabsLeft + tabs.getWidth(), height, paint);

		// The indicator lies under the current tab and slides toward the next one as the page
		// offset grows. Unless disabled, its width also stretches to the next tab's width.
		View current = tabs.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		if (currentPositionOffset > 0f && currentPosition < tabs.getChildCount() - 1) {
			View next = tabs.getChildAt(currentPosition + 1);
			float leftShift = (next.getLeft() - left) * currentPositionOffset;
			left += leftShift;
			right += disableTensileSlidingBlock ? leftShift : (next.getRight() - right) * currentPositionOffset;
		}
		if (slidingBlock != null) {
			slidingBlock.setBounds(tabsLeft + (int) left, 0, tabsLeft + (int) right, height);
			slidingBlock.draw(canvas);
		} else {
			paint.setColor(indicatorColor);
			canvas.drawRect(tabsLeft + left, height - indicatorHeight, tabsLeft + right, height, paint);
		}

		paint.setColor(dividerColor);
		for (int i = 0; i < tabs.getChildCount() - 1; i++) {
			int x = tabsLeft + tabs.getChildAt(i).getRight();
			canvas.drawRect(x, dividerPadding, x + dividerWidth, height - dividerPadding, paint);
		}
	}
}
