/*
 * Popup view that lists GateVO services in a vertical RecyclerView and slides its content panel
 * open and shut by animating that panel's height. initView inflates the layout, sets up
 * GnbServiceAdapter with a width based on locale, and calls recreateView, which measures the
 * content before the first draw and builds the expand and collapse animators. Callers load items
 * with setGnbServiceData, mark the current service with setGnbServiceCaller, and open or close the
 * popup with showGnbServicePopup and hideGnbServicePopup. While a slide runs, the onAnimation flag
 * blocks another from starting, and taps and open and close events are reported to the
 * IGnbServiceListener.
 */
package com.melrorix.dfs.ec.common.view.gnbservice

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.melrorix.dfs.ec.common.ECUtil
import com.melrorix.dfs.ec.common.databinding.LayoutGnbServiceBinding
import com.melrorix.dfs.ec.common.gate.GateVO
import com.melrorix.dfs.ec.common.listener.ISelectItemListener

class GnbServiceLayout : LinearLayout {
    private lateinit var viewBindingGnb: LayoutGnbServiceBinding

    /**
     * Both are built by initAnimatorView only when the measured content height is above zero.
     * Until then they stay null, and the ?.start() calls do nothing.
     */
    private var animatorExpand: ValueAnimator? = null
    private var animatorCollapse: ValueAnimator? = null
    /**
     * This is the panel whose height is animated. It is set in initView just before recreateView,
     * so the pre-draw measurement has a view to work on.
     */
    private var viewAnimationContent:View? = null

    /**
     * Service type the popup was opened for. Items whose gateType equals it are marked selected.
     * For 1002 the value stored is 2.
     */
    private var callerService: Int = 0
    /**
     * The layout's own list of the data last passed to setGnbServiceData. Its GateVO objects are
     * shared with the adapter.
     */
    private var serviceItemList: MutableList<GateVO>? = null
    private var gnbServiceAdapter: GnbServiceAdapter? = null
    /**
     * Stays null when the context is a finishing Activity or Glide throws. showGnbServicePopup
     * tries again.
     */
    private var glideRequestManager: RequestManager? = null
    private var gnbServiceListener: IGnbServiceListener<GateVO>? = null

    // 애니메이션 진행 중 제어를 위해...
    private var onAnimation = false

    // 애니메이션 진행 시간(ms)
    private val durationOfAnimation: Long = 300

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView()
    }

    /**
     * 화면 표시 시 애니메이션 정의
     *
     * @param startHeight 시작 height
     * @param endHeight 종료 height
     *
     * @return ValueAnimator
     */
    private fun getSlideAnimator(startHeight: Int, endHeight: Int): ValueAnimator {
        // Example: for 0 to 400 over 300 ms, each frame writes a value between 0 and 400 into the
        // panel's layout height.
        val slideAnimator = ValueAnimator.ofInt(startHeight, endHeight)

        // Animator init
        slideAnimator.setDuration(durationOfAnimation)
        slideAnimator.addUpdateListener { valueAnimator -> // 애니메이션 변화마다 view height 조정
            if (null == viewAnimationContent) {
                return@addUpdateListener
            }
            val value = valueAnimator.getAnimatedValue() as Int
            val layoutParams: ViewGroup.LayoutParams? = viewAnimationContent!!.getLayoutParams()
            layoutParams!!.height = value
            viewAnimationContent!!.setLayoutParams(layoutParams)

            // 조정한 높이에 따라서 표시 처리
            if (value > 5) {
                val viewVisibility = viewAnimationContent!!.getVisibility()
                if (View.VISIBLE != viewVisibility) {
                    viewAnimationContent!!.setVisibility(View.VISIBLE)
                }
            }
        }

        return slideAnimator
    }

    /**
     * 측정된 높이 기준으로 애니메이션 처리를 위한 Animator 정의
     * @param view 애니메이션 적용 할 view
     *
     */
    internal fun initAnimatorView(view: View?) {
        // Measuring with UNSPECIFIED specs gives the panel's natural height, for example 400 px,
        // which becomes the expand target. The panel is hidden and left at 10 px, while the expand
        // itself starts from 0.
        view!!.setVisibility(View.GONE)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val endHeight = view.getMeasuredHeight()
        val startHeight = 10

        // 조절가능한 레이아웃으로 만들기 위해 높이는 10 으로 처리..
        val layoutParams: ViewGroup.LayoutParams? = view.getLayoutParams()
        layoutParams!!.height = startHeight
        view.setLayoutParams(layoutParams)
        // If the height is zero, the content could not be measured. Both animators stay unset, so
        // no slide can run until recreateView measures again.
        if (endHeight > 0) {
            animatorExpand = getSlideAnimator(0, endHeight)
            animatorExpand!!.addListener(object : Animator.AnimatorListener {
                // The whole layout becomes visible at once, while the panel stays GONE until the
                // animated height passes 5.
                override fun onAnimationStart(animator: Animator?) {
                    onAnimation = true
                    setVisibility(View.VISIBLE)
                    if (null != viewAnimationContent) {
                        viewAnimationContent!!.setVisibility(View.GONE)
                    }
                }

                override fun onAnimationEnd(animator: Animator?) {
                    onAnimation = false
                }

                override fun onAnimationCancel(animator: Animator?) {
                }

                override fun onAnimationRepeat(animator: Animator?) {
                }
            })
            animatorCollapse = getSlideAnimator(endHeight, 0)
            animatorCollapse!!.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator?) {
                    onAnimation = true
                }

                // The panel and the layout are hidden only after the slide ends, so
                // isGnbPopupShowing stays true during a collapse.
                override fun onAnimationEnd(animator: Animator?) {
                    if (null != viewAnimationContent) {
                        viewAnimationContent!!.setVisibility(View.GONE)
                    }
                    setVisibility(View.GONE)

                    onAnimation = false
                }

                override fun onAnimationCancel(animator: Animator?) {
                }

                override fun onAnimationRepeat(animator: Animator?) {
                }
            })
        }
    }

    /**
     * 기본 초기 View 표시
     */
    private fun initView() {
        // The layout is inflated without attaching, then added with MATCH_PARENT params, so the
        // root fills this view and a tap on the container background closes the popup with
        // animation.
        viewBindingGnb = LayoutGnbServiceBinding.inflate(LayoutInflater.from(context), this, false)
        val layoutMain = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(viewBindingGnb.root, layoutMain)

        // 배경 클릭시 팝업 닫기
        viewBindingGnb.viewGnbServiceContainer.setOnClickListener { hideGnbServicePopup(true) }

        gnbServiceAdapter = GnbServiceAdapter()

        // CN and JP get 175 dp and EN gets 215 dp, converted to pixels. Any other locale leaves
        // the adapter's width at 0.
        var viewWidthValue = 0.0f
        if(ECUtil.isCn(getContext())){
            viewWidthValue = 175.0f
        } else if(ECUtil.isEn(getContext())){
            viewWidthValue = 215.0f
        } else if(ECUtil.isJp(getContext())){
            viewWidthValue = 175.0f
        }
        if(viewWidthValue > 0.0f){
            gnbServiceAdapter!!.setViewWidthValue(ECUtil.convertDpToPixel(viewWidthValue).toInt())
        }

        // RecyclerView Item Listener
        gnbServiceAdapter!!.setListener(object : ISelectItemListener<GateVO> {
            // When the popup is open and not sliding, hideGnbServicePopup(false) hides it at once
            // and sends onClosed before onReload or onSelect. A tap on the item marked selected,
            // which is the current service, goes to onReload; any other tap goes to onSelect.
            override fun onSelect(item: GateVO) {
                // 팝업 닫기
                hideGnbServicePopup(false)

                // 선택 된 Item 과 호출시 지정식 서비스 유형이 동일한 경우는 현재 표시 화면 다시 로딩하도록 설정
                if (item.selected) {
                    if (null != gnbServiceListener) {
                        gnbServiceListener!!.onReload(item)
                    }
                } else {
                    if (null != gnbServiceListener) {
                        gnbServiceListener!!.onSelect(item)
                    }
                }
            }
        })

        // Glide RequestManager
        setRequestManager()

        // RecyclerView 설정
        viewBindingGnb.listGnbServiceMenu.layoutManager = LinearLayoutManager(context) // 세로 방향 List
        viewBindingGnb.listGnbServiceMenu.adapter = gnbServiceAdapter

        viewAnimationContent = viewBindingGnb.viewGnbServiceContent
        recreateView()
    }

    // Glide RequestManager
    private fun setRequestManager() {
        // The Glide call is skipped for a finishing Activity. Any exception is caught before the
        // adapter is updated, so the adapter keeps its previous manager.
        try {
            if (getContext() is Activity) {
                val activity = getContext() as Activity
                if (activity != null && !activity.isFinishing()) {
                    glideRequestManager = Glide.with(activity)
                }
            } else if (getContext() != null) {
                glideRequestManager = Glide.with(getContext())
            }

            gnbServiceAdapter!!.setRequestManager(glideRequestManager)
        } catch (exception: Exception) {
        }
    }

    /**
     * GNB 상품선택 팝업 닫기
     * @param useAnimation 애니메이션 표시 여부
     */
    fun hideGnbServicePopup(useAnimation: Boolean) {
        // If the popup is already hidden, this only makes sure it is GONE and returns without
        // sending onClosed.
        if (!isGnbPopupShowing) {
            setVisibility(View.GONE)
            return
        }
        // While a slide is running, whether expand or collapse, a close request is ignored.
        if (isOnAnimation) {
            return
        }
        // Without animation the view goes GONE at once and the flag is cleared here, because no
        // collapse end callback will run.
        if (useAnimation) {
            animatorCollapse?.start()
        } else {
            setVisibility(View.GONE)
            onAnimation = false
        }
        // onClosed is sent as soon as the collapse starts, not when it ends.
        if (null != gnbServiceListener) {
            gnbServiceListener!!.onClosed()
        }
    }

    /**
     * GNB 상품선택 팝업 오픈여부
     * @return boolean 오픈상태 여부
     */
    val isGnbPopupShowing: Boolean
        get() = visibility == View.VISIBLE

    /**
     * GNB 상품선택 팝업 애니메이션 실행 여부
     * @return boolean 애니메이션 실행 여부
     */
    val isOnAnimation: Boolean
        get() = onAnimation

    /**
     * GNB 상품선택 팝업 셋팅 데이터 확인
     * @return boolean 셋팅 데이터 확인 여부
     */
    val isValidServiceData: Boolean
        get() = if (null == serviceItemList) {
            false
        } else serviceItemList!!.isNotEmpty()

    /**
     * The pre-draw listener removes itself on its first call. Each recreateView therefore measures
     * the panel and rebuilds the animators once, when the panel is in the view tree, and returning
     * true lets that frame draw.
     */
    fun recreateView(){
        val content = viewAnimationContent
        if (null != content) {
            val viewTreeObserver = content.getViewTreeObserver()
            if (viewTreeObserver != null) {
                // 그려지기 전에 측정 후 Animator 재정의
                viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        content.getViewTreeObserver().removeOnPreDrawListener(this)
                        initAnimatorView(content)
                        return true
                    }
                })
            }
        }
    }

    /**
     * GNB 지정 서비스 정보 설정
     * @param gateType 지정 서비스 유형
     *
     */
    fun setGnbServiceCaller(gateType: Int) {
        callerService = gateType

        // Example: 1002 shows the Tipping CN padding view but stores 2, so items with gateType 2
        // become selected. Any value other than 1, 4 or 1002 shows the Tipping padding view and is
        // stored as given.
        when (gateType) {
            1 -> { // EC
                viewBindingGnb.viewPaddingEc.visibility = View.VISIBLE
                viewBindingGnb.viewPaddingTipping.visibility = View.GONE
                viewBindingGnb.viewPaddingTippingCn.visibility = View.GONE
                viewBindingGnb.viewPaddingTrip.visibility = View.GONE
            }
            4 -> { // Trip
                viewBindingGnb.viewPaddingEc.visibility = View.GONE
                viewBindingGnb.viewPaddingTipping.visibility = View.GONE
                viewBindingGnb.viewPaddingTippingCn.visibility = View.GONE
                viewBindingGnb.viewPaddingTrip.visibility = View.VISIBLE
            }
            1002 -> { // Tipping CN
                viewBindingGnb.viewPaddingEc.visibility = View.GONE
                viewBindingGnb.viewPaddingTipping.visibility = View.GONE
                viewBindingGnb.viewPaddingTippingCn.visibility = View.VISIBLE
                viewBindingGnb.viewPaddingTrip.visibility = View.GONE

                // Tipping CN 경우 Tipping 으로 강제 맵핑 처리 부분 다시 변경
                callerService = 2
            }
            else -> {
                viewBindingGnb.viewPaddingEc.visibility = View.GONE
                viewBindingGnb.viewPaddingTipping.visibility = View.VISIBLE
                viewBindingGnb.viewPaddingTippingCn.visibility = View.GONE
                viewBindingGnb.viewPaddingTrip.visibility = View.GONE
            }
        }

        // 기선택 항목 처리를 위해 변경 설정
        if (null != serviceItemList) {
            for (vo in serviceItemList!!) {
                vo.selected = vo.gateType == callerService
            }
            gnbServiceAdapter!!.setItems(serviceItemList)
        }
    }

    /**
     * GNB 화면서비스 목록 설정(Tipping/Trip/EC)
     * @param itemList GNB 화면서비스 목록
     *
     */
    fun setGnbServiceData(itemList: List<GateVO>?) {
        if (null == serviceItemList) {
            serviceItemList = ArrayList()
        }
        serviceItemList!!.clear()
        // Null or empty input leaves the list empty, so isValidServiceData becomes false. It
        // returns before setItems, so the adapter is not refreshed.
        if (null == itemList || itemList.isEmpty()) {
            return
        }

        serviceItemList!!.addAll(itemList)

        // 기선택 항목 처리를 위해 변경 설정
        for (vo in serviceItemList!!) {
            // Example: with callerService 4, only entries whose gateType is 4 end up with selected
            // true.
            vo.selected = vo.gateType == callerService
        }
        gnbServiceAdapter!!.setItems(serviceItemList)
    }

    /**
     * GNB 상품선택 단말 표시 Listener 설정
     *
     * @param listener GNB 상품선택 단말 표시 Listener
     */
    fun setGnbServiceListener(listener: IGnbServiceListener<GateVO>?) {
        gnbServiceListener = listener
    }

    /**
     * GNB 상품선택 팝업 노출
     */
    fun showGnbServicePopup() {
        if (null == getContext()) {
            return
        }
        // A request while the popup is already open or still sliding is ignored.
        if (isGnbPopupShowing || isOnAnimation) {
            return
        }
        // Glide setup is tried again in case it found a finishing Activity or failed when initView
        // ran.
        if (null == glideRequestManager) {
            setRequestManager()
        }

        //전체 팝업 표시
        animatorExpand?.start()
        // onOpened is sent as soon as the expand starts, not when it ends.
        if (null != gnbServiceListener) {
            gnbServiceListener!!.onOpened()
        }
    }

}
