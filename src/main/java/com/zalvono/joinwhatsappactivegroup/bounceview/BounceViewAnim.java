package com.zalvono.joinwhatsappactivegroup.bounceview;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Every setter returns BounceViewAnim, so configuration calls can be chained on one instance. The
 * interpolator setters accept only AccelerateDecelerateInterpolator, so passing any other
 * Interpolator type needs a change to this interface and to every implementation.
 */
public interface BounceViewAnim {

    /**
     * Set Duration of PushIn Animation
     *
     * @param mDurationPushIn - duration in milliseconds
     * @return this - active BounceView instance
     */
    BounceViewAnim setPushInAnimDuration(int mDurationPushIn);

    /**
     * Set Duration of PopOut Animation
     *
     * @param mDurationPopOut - duration in milliseconds
     * @return this - active BounceView instance
     */
    BounceViewAnim setPopOutAnimDuration(int mDurationPopOut);

    /**
     * Set Scale for PushIn Animation
     *
     * @param mScaleFromX - scale in X axis starting pushIn animation
     * @param mScaleFromY - scale in Y axis starting pushIn animation
     * @return this - active BounceView instance
     */
    BounceViewAnim setScaleForPushInAnim(float mScaleFromX, float mScaleFromY);

    /**
     * Set Scale for PopOut Animation
     *
     * @param mScaleFromX - scale in X axis starting popOut animation
     * @param mScaleFromY - scale in Y axis starting popOut animation
     * @return this - active BounceView instance
     */
    BounceViewAnim setScaleForPopOutAnim(float mScaleFromX, float mScaleFromY);


    /**
     * Set interpolator for PushIn Animation
     *
     * @param interpolator - interpolator
     * @return this - active BounceView instance
     */
    BounceViewAnim setInterpolatorPushIn(AccelerateDecelerateInterpolator interpolator);


    /**
     * Set interpolator for PopOut Animation
     *
     * @param interpolator - interpolator
     * @return this - active BounceView instance
     */
    BounceViewAnim setInterpolatorPopOut(AccelerateDecelerateInterpolator interpolator);
}
