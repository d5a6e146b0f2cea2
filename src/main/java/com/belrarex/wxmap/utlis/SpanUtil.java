/*
 * Builds a fresh SpannableStringBuilder from a plain string and marks ranges in it as clickable,
 * recolored, resized, or replaced by an image. The single-range methods wrap their bounds in
 * one-element arrays and delegate to the array versions, which pair start[i] with end[i]. Colors,
 * drawables and sp sizes are resolved through UIUtil, so its application context must be
 * available. Each call starts from the string again, so spans from separate calls do not combine
 * on one builder.
 */
package com.belrarex.wxmap.utlis;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class SpanUtil {

	/**
	 * 设置可点击的文字<br>
	 *
	 * @param str        字符串
	 * @param color      字符串颜色
	 * @param start      需要点击的文字开始索引
	 * @param end        需要点击的文字结束索引
	 * @param listener
	 * @return
	 */
	public static SpannableStringBuilder setClickableSpan(String str,
														  @ColorInt int color, int start, int end, OnTextClickListener listener) {
		// Always passes false for the underline flag, so the text is colored but not underlined.
		return setClickableSpans(str, color, false, new int[] { start },
				new int[] { end }, listener);
	}

	/**
	 * 设置可下划线和点击文字<br>
	 *
	 * @param str           字符串
	 * @param color         字符串颜色
	 * @param showUnderline 是否显示下划线
	 * @param start         需要点击的文字开始索引
	 * @param end           需要点击的文字结束索引
	 * @param listener
	 * @return
	 */
	public static SpannableStringBuilder setUnderlineClickableSpan(String str,
			@ColorInt int color, boolean showUnderline, int start, int end, OnTextClickListener listener) {
		return setClickableSpans(str, color, showUnderline, new int[] { start },
				new int[] { end }, listener);
	}

	/**
	 * 设置可点击的文字<br>
	 *
	 * @param str
	 * @param color
	 * @param showUnderline
	 * @param start
	 * @param end
	 * @param listener
	 * @return
	 */
	public static SpannableStringBuilder setClickableSpans(String str,
			@ColorInt final int color, final boolean showUnderline, int[] start,
			int[] end, final OnTextClickListener listener) {
		
		SpannableStringBuilder spannable = new SpannableStringBuilder(str);
		
		// Surplus entries in the longer array are ignored; e.g. starts {0, 5, 9} with ends {3, 7}
		// mark only [0,3) and [5,7). Each pair must lie within the string with start not after
		// end, or setSpan throws.
		int length = Math.min(start.length, end.length);
		
		for (int i = 0; i < length; i++) {
			
			// The loop position is captured so the listener learns which range was tapped,
			// counting from 0 in array order.
			final int index = i;
			
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of a range out of
			// the span.
			spannable.setSpan(new ClickableSpan() {
				@Override
				public void onClick(@NonNull View widget) {
					if (null != listener) {
						listener.onTextClick(widget, index);
					}
				}

				@Override
				public void updateDrawState(@NonNull TextPaint ds) {
					ds.setColor(color);
					ds.setUnderlineText(showUnderline);
				}
			}, start[i], end[i], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		return spannable;
	}

	/**
	 * 设置前景色<br>
	 *
	 * @param str
	 * @param colorId
	 * @param start
	 * @param end
	 * @return
	 */
	public static SpannableStringBuilder setForegroundColorSpan(String str,
			@ColorRes int colorId, int start, int end) {
		return setForegroundColorSpans(str, colorId, new int[] { start },
				new int[] { end });
	}

	/**
	 * 设置前景色<br>
	 *
	 * @param str
	 * @param colorId
	 * @param start
	 * @param end
	 * @return
	 */
	public static SpannableStringBuilder setForegroundColorSpans(String str,
			@ColorRes int colorId, int start[], int[] end) {
		SpannableStringBuilder spannable = new SpannableStringBuilder(str);
		
		int length = Math.min(start.length, end.length);
		for (int i = 0; i < length; i++) {
			// colorId is a color resource id, resolved to a color value once per range.
			spannable.setSpan(
					new ForegroundColorSpan(UIUtil.getColor(colorId)),
					start[i], end[i], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}

	/**
	 * 将某段字符串换成图片
	 *
	 * @param str
	 * @param drawableResId 图片资源ID
	 * @param start         图片开始位置
	 * @param end           图片结束位置
	 * @return
	 */
	public static SpannableStringBuilder setImageSpanByResId(String str,
			@DrawableRes int drawableResId, int start, int end) {
		return setImageSpan(str, UIUtil.getDrawable(drawableResId), start,
				end);
	}

	/**
	 * 将某段字符串换成图片
	 *
	 * @param str
	 * @param drawableResId
	 * @param bounds
	 * @param start
	 * @param end
	 * @return
	 */
	public static SpannableStringBuilder setImageSpanByResIdWithBounds(
			String str, @DrawableRes int drawableResId, Rect bounds,
			int start, int end) {
		return setImageSpanWithBounds(str, UIUtil.getDrawable(drawableResId),
				bounds, start, end);
	}

	/**
	 * 将某段字符串换成图片
	 *
	 * @param str      字符串
	 * @param drawable 图片
	 * @param start    图片开始位置
	 * @param end      图片结束位置
	 * @return
	 */
	public static SpannableStringBuilder setImageSpan(String str,
			Drawable drawable, int start, int end) {
		return setImageSpanWithBounds(str, drawable, null, start, end);
	}

	/**
	 * 将某段字符串换成图片
	 *
	 * @param str
	 * @param drawable
	 * @param bounds     图片实际显示大小(左,上,右,下)
	 * @param start
	 * @param end
	 * @return
	 */
	public static SpannableStringBuilder setImageSpanWithBounds(String str,
			Drawable drawable, Rect bounds, int start, int end) {
		// A drawable with no bounds has zero size inside an ImageSpan, so intrinsic size is used
		// when no bounds are given; the passed drawable itself is resized.
		if (null == bounds) {
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		} else {
			drawable.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
		}
		SpannableStringBuilder spannable = new SpannableStringBuilder(str);
		// The characters in [start, end) stay in the text but are drawn as the image, e.g. a
		// placeholder "[i]" at 0 to 3.
		spannable.setSpan(new ImageSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * 设置字体大小
	 *
	 * @param str
	 * @param size
	 * @param start
	 * @param end
	 * @return
	 */
	public static SpannableStringBuilder setAbsoluteSizeSpan(String str, int size, int start, int end) {
		return setAbsoluteSizeSpans(str, size, new int[]{start}, new int[]{end});
	}

	/**
	 * 设置字体大小
	 *
	 * @param str
	 * @param size
	 * @param start
	 * @param end
	 * @return
	 */
	public static SpannableStringBuilder setAbsoluteSizeSpans(String str, int size, int[] start, int[] end) {
		SpannableStringBuilder spannable = new SpannableStringBuilder(str);

		int length = Math.min(start.length, end.length);
		for (int i = 0; i < length; i++) {
			// AbsoluteSizeSpan is given pixels here, converted from size in sp; e.g. 14 sp at
			// scaledDensity 2.0 becomes 28 px.
			spannable.setSpan(new AbsoluteSizeSpan(UIUtil.sp2Px(size)), start[i], end[i], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}

	/**
	 * Receives the tapped view and the position of the tapped range in the arrays given to
	 * setClickableSpans.
	 */
	public interface OnTextClickListener{
		public void onTextClick(View view, int index);
	}
}
