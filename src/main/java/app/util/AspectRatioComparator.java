/*
 * Ranks candidate aspect ratios against a target by turning each one into a rectangle inside the
 * box of a default ratio, which is 4:3 when none is given. Ratios whose rectangle covers the
 * target come first, smallest area first. The rest follow, ordered by how much of the target they
 * overlap, most first.
 */
package app.util;

import android.graphics.RectF;
import android.util.Rational;

import java.util.Comparator;

// Orders aspect ratios by how well their rectangles cover the target ratio's rectangle
public final class AspectRatioComparator implements Comparator {
    public final Rational defaultRatio;
    public final RectF targetRect;

    /**
     * Every rectangle here starts at the origin, so the smaller width times the smaller height is
     * exactly their overlap area.
     */
    public static float calculateIntersectionArea(RectF rect1, RectF rect2) {
        return (rect1.width() < rect2.width() ? rect1.width() : rect2.width()) * (rect1.height() < rect2.height() ? rect1.height() : rect2.height());
    }

    /**
     * Keeps the default box's width for wider ratios and its height for narrower ones. With a 4:3
     * default, 16:9 gives 4 by 2.25 and 1:1 gives 3 by 3.
     */
    public final RectF toRect(Rational ratio) {
        float val1 = ratio.floatValue();
        Rational def = defaultRatio;
        if (val1 == def.floatValue()) {
            return new RectF(0.0f, 0.0f, def.getNumerator(), def.getDenominator());
        }
        if (ratio.floatValue() > def.floatValue()) {
            float shrink = (float) ratio.getDenominator() * def.getNumerator() / ratio.getNumerator();
            return new RectF(0.0f, 0.0f, def.getNumerator(), shrink);
        }
        float scale = (float) ratio.getNumerator() * def.getDenominator() / ratio.getDenominator();
        return new RectF(0.0f, 0.0f, scale, def.getDenominator());
    }

    public AspectRatioComparator(Rational arg, Rational arg1) {
        super();
        // defaultRatio must be set before toRect runs, since toRect reads it to size the target
        // rectangle.
        defaultRatio = arg1 == null ? new Rational(4, 3) : arg1;
        targetRect = toRect(arg);
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Rational r1 = (Rational) o1;
        Rational r2 = (Rational) o2;
        if (r1.equals(r2)) {
            return 0;
        }
        RectF rect1 = toRect(r1);
        RectF rect2 = toRect(r2);
        boolean z = rect1.width() >= targetRect.width() && rect1.height() >= targetRect.height();
        boolean targetRatio = rect2.width() >= targetRect.width() && rect2.height() >= targetRect.height();
        if (z && targetRatio) {
            return (int) Math.signum((rect1.height() * rect1.width()) - (rect2.height() * rect2.width()));
        }
        if (z) {
            return -1;
        }
        if (targetRatio) {
            return 1;
        }
        // Neither rectangle covers the target. With a 4:3 target, 16:9 (4 by 2.25) and 1:1 (3 by
        // 3) both overlap an area of 9, so they compare equal.
        return -(int) Math.signum(calculateIntersectionArea(rect1, targetRect) - calculateIntersectionArea(rect2, targetRect));
    }
}
