/*
 * Adapter for Animator.AnimatorListener with empty start, cancel and repeat callbacks, so a
 * subclass needs only onAnimationEnd.
 */
package ixnodex.common.gate

import android.animation.Animator

abstract class OnAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationRepeat(animation: Animator?) {
    }
}
