/*
 * Static helpers that reach resources, display metrics and resource ids through the application
 * context held by BaseApplication.instance, which must be set before any of them runs. The unit
 * converters scale by density or scaledDensity and round non-negative results half up. The
 * name-based id lookups all go through getIdentifier with this app's package.
 */
package com.belrarex.wxmap.utlis;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.belrarex.wxmap.BaseApplication;

public class UIUtil {

	/** color资源 */
	public static final String RESOURCE_TYPE_COLOR = "color";
	/** drawable资源 */
	public static final String RESOURCE_TYPE_DRAWABLE = "drawable";
	/** mipmap资源 */
	public static final String RESOURCE_TYPE_MIPMAP = "mipmap";
	/** id资源 */
	public static final String RESOURCE_TYPE_ID = "id";
	/** string资源 */
	public static final String RESOURCE_TYPE_STRING = "string";
	
	/**
	 * dp转px<br>
	 * 
	 * @param dp
	 * @return
	 */
	public static int dip2Px(int dp) {
		float density = getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest for non-negative values: 3 dp at density
		// 1.5 is 4.5 + 0.5, giving 5 px.
		return (int) (dp * density + 0.5f);
	}

	/**
	 * 获取context
	 * 
	 * @return
	 */
	public static Context getAppContext() {
		return BaseApplication.instance.getContext();
	}

	/**
	 * 获取颜色<br>
	 * 
	 * @param colorId
	 * @return
	 */
	public static int getColor(@ColorRes int colorId) {
			// The color is resolved against the application context, not an activity, so an
			// activity's theme plays no part.
			return ContextCompat.getColor(getAppContext(), colorId);
	}
	
	/**
	 * 获取color资源id<br>
	 * 
	 * @param colorName
	 * @return
	 */
	public static int getColorId(String colorName) {
		return getIdentifier(colorName, RESOURCE_TYPE_COLOR, getAppContext().getPackageName());
	}

	/**
	 * 获取像素
	 * 
	 * @param dimenId
	 * @return
	 */
	public static int getDimen(@DimenRes int dimenId) {
		// getDimensionPixelSize converts to pixels and rounds, and a non-zero size never comes out
		// below 1 px.
		return getResources().getDimensionPixelSize(dimenId);
	}

	/**
	 * 获取图片
	 * 
	 * @param drawableId
	 * @return
	 */
	public static Drawable getDrawable(@DrawableRes int drawableId) {
			return ContextCompat.getDrawable(getAppContext(), drawableId);
	}

	/**
	 * 获取drawable资源id<br>
	 * 
	 * @param drawableName
	 * @return
	 */
	public static int getDrawableId(String drawableName) {
		return getIdentifier(drawableName, RESOURCE_TYPE_DRAWABLE,
				getAppContext().getPackageName());
	}

	/**
	 * 获取id资源id<br>
	 * 
	 * @param idName
	 * @return
	 */
	public static int getId(String idName) {
		return getIdentifier(idName, RESOURCE_TYPE_ID, getAppContext().getPackageName());
	}
	
	/**
	 * 获取资源id<br>
	 * 
	 * @param name
	 * @param defType
	 * @param defPackage
	 * @return
	 */
	public static int getIdentifier(String name, String defType, String defPackage) {
		// Returns 0 when no resource matches the name and type, so callers must check before using
		// the id.
		return getAppContext().getResources().getIdentifier(name, defType, defPackage);
	}

	/**
	 * 获取mipmap资源id<br>
	 * 
	 * @param mipMapName
	 * @return
	 */
	public static int getMipmapId(String mipMapName) {
		return getIdentifier(mipMapName, RESOURCE_TYPE_MIPMAP,
				getAppContext().getPackageName());
	}
	
	/**
	 * 获取资源<br>
	 * 
	 * @return
	 */
	public static Resources getResources() {
		return getAppContext().getResources();
	}

	/**
	 * 获取屏幕高度(具体像素)<br>
	 * 
	 * @return
	 */
	public static int getScreenHeight() {
		return UIUtil.getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * 获取屏幕高度（dp）<br>
	 * 
	 * @return
	 */
	public static int getScreenHeightDp(){
		// Converts the pixel height through px2Dip, so the result is rounded to the nearest dp.
		return px2Dip(UIUtil.getScreenHeight());
	}

	/**
	 * 获取屏幕宽度(具体像素)<br>
	 * 
	 * @return
	 */
	public static int getScreenWidth() {
		return UIUtil.getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * 获取屏幕宽度（dp）<br>
	 * 
	 * @return
	 */
	public static int getScreenWidthDp(){
		return px2Dip(UIUtil.getScreenWidth());
	}

	/**
	 * 获取字符串<br>
	 * 
	 * @param resId
	 * @return
	 */
	public static String getString(int resId) {
		return getResources().getString(resId);
	}
	
	/**
	 * 获取string资源id<br>
	 * 
	 * @param stringName
	 * @return
	 */
	public static int getStringId(String stringName) {
		return getIdentifier(stringName, RESOURCE_TYPE_STRING, getAppContext().getPackageName());
	}
	
	/**
	 * 获取字符串数组<br>
	 * 
	 * @param resId
	 * @return
	 */
	public static String[] getStrings(int resId) {
		return getResources().getStringArray(resId);
	}

	/**
	 * px转dp<br>
	 * 
	 * @param px
	 * @return
	 */
	public static int px2Dip(int px) {
		float density = getResources().getDisplayMetrics().density;
		return (int) (px / density + 0.5f);
	}

	/**
	 * px转sp<br>
	 * 
	 * @param px
	 * @return
	 */
	public static int px2Sp(int px) {
		float fontScale = getResources().getDisplayMetrics().scaledDensity;
		// scaledDensity includes the user's font-size setting, so the same px gives fewer sp when
		// system text is larger; e.g. 42 px at 3.0 gives 14 sp.
		return (int) (px / fontScale + 0.5f);
	}

	/**
	 * 移除父控件<br>
	 * 
	 * @param view
	 */
	public static void removeFromParent(View view) {
		// Does nothing for a null view, a view with no parent, or a view whose parent is not a
		// ViewGroup.
		if (view != null) {
			ViewParent parent = view.getParent();
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(view);
			}
		}
	}

	/**
	 * sp转px<br>
	 * 
	 * @param sp
	 * @return
	 */
	public static int sp2Px(int sp) {
		final float scale = getResources().getDisplayMetrics().scaledDensity;
		// Mirror of px2Sp: 14 sp at scaledDensity 3.0 gives 42.5, truncated to 42 px.
		return (int) (sp * scale + 0.5f);
	}
}
