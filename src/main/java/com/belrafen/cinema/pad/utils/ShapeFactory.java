/*
 * Builds rounded-rectangle backgrounds in code: solid fills as a ShapeDrawable painting a
 * RoundRectShape, and two-color linear gradients as a GradientDrawable with corner radii. Every
 * method returns a new drawable, and each radius array follows Android's eight-value layout, an x
 * and y radius for each corner starting top-left and going clockwise.
 */
package com.belrafen.cinema.pad.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import androidx.annotation.ColorInt;

import java.util.Arrays;

/**
 * 获取相应的drawable图片
 */

public class ShapeFactory {

    /**
     * 私有的构造函数
     */
    private ShapeFactory() {
    }

    /**
     * Uses one radius for all corners; for radius 12 all eight slots hold 12, so every corner gets
     * a 12-pixel circular arc, and 0 gives square corners.
     */
    public static Drawable newInstance(float radius, @ColorInt int color) {
        float[] outerRadius = new float[8];
        // 八个角都填充相同的圆角半径
        Arrays.fill(outerRadius, radius);
        // 创建一个圆角矩形的形状，当第二个参数和第三个参数都为null的时候则表示为普通的圆角矩形
        RoundRectShape roundRectShape = new RoundRectShape(outerRadius, null, null);
        // 根据形状创建一个shapeDrawable
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        // 配置其画笔的颜色
        drawable.getPaint().setColor(color);
        return drawable;
    }

    /**
     * 获取从左至右的渐变图片，渐变颜色由两个颜色给出
     *
     * @param radius 圆角半径
     * @param colors 起始颜色
     * @param colorE 结束颜色
     */
    public static Drawable newInstanceLeftToRightGradient(float radius, @ColorInt int colors, @ColorInt int colorE) {
        float[] outerRadius = new float[8];
        // 八个角都填充相同的圆角半径
        Arrays.fill(outerRadius, radius);
        // The first color is painted at the left edge and the second at the right.
        int[] colorss = new int[]{colors, colorE};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorss);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The array holds eight copies of the radius, matching setCornerRadii's per-corner x and y
        // layout.
        gradientDrawable.setCornerRadii(outerRadius);
        return gradientDrawable;
    }

    /**
     * 获取从左至右的渐变图片，渐变颜色由两个颜色给出
     *
     * @param radius 各个角的圆角半径
     * @param colors 起始颜色
     * @param colorE 结束颜色
     */
    public static Drawable newInstanceLeftToRightGradientWithFloatArray(float[] radius, @ColorInt int colors, @ColorInt int colorE) {
        int[] colorss = new int[]{colors, colorE};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colorss);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The caller's array needs at least eight values in clockwise corner order, e.g.
        // {r,r,r,r,0,0,0,0} rounds only the top two corners.
        gradientDrawable.setCornerRadii(radius);
        return gradientDrawable;
    }

    /**
     * 获取从上到下的渐变图片，渐变颜色由两个颜色给出
     *
     * @param radius 各个角的圆角半径
     * @param colors 起始颜色
     * @param colorE 结束颜色
     */
    public static Drawable newInstanceTopToBottomGradientWithFloatArray(float[] radius, @ColorInt int colors, @ColorInt int colorE) {
        int[] colorss = new int[]{colors, colorE};
        // TOP_BOTTOM puts the first color at the top edge, otherwise matching the left-to-right
        // variant.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorss);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadii(radius);
        return gradientDrawable;
    }

    /**
     * 采用float[]自定义圆角的矩形Drawable
     *
     * @param radius 各个角的圆角半径
     * @param color  填充颜色
     */
    public static Drawable newInstanceWithFloatArray(float[] radius, @ColorInt int color) {
        // 创建一个圆角矩形的形状，当第二个参数和第三个参数都为null的时候则表示为普通的圆角矩形
        RoundRectShape roundRectShape = new RoundRectShape(radius, null, null);
        // 根据形状创建一个shapeDrawable
        ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
        // 配置其画笔的颜色
        drawable.getPaint().setColor(color);
        // Fewer than eight radius values make the RoundRectShape constructor above throw.
        return drawable;
    }
}
