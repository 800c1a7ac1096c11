/*
 * A subclass picks its GnbServiceLayout by returning a layout id from getGnbLayoutId.
 * onGnbServiceCreate looks that view up, loads the gate list into it and then calls the
 * initGnbServiceView hook. Every other method forwards to the found layout and does nothing when
 * there is none, so screens without the layout can call them freely. Calls made before
 * onGnbServiceCreate also do nothing, because the field is still null.
 */
package ixnodex.osd.common.view;

import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.fragment.SHBaseFragment;
import com.melrorix.dfs.ec.common.gate.GateVO;
import com.melrorix.dfs.ec.common.view.gnbservice.GnbServiceLayout;
import com.melrorix.dfs.ec.common.view.gnbservice.IGnbServiceListener;

/**
 * Native screen with the GNB service popup: finds the GnbServiceLayout of the layout
 * (getGnbLayoutId) once the layout is created, fills it with the gate services and lets the
 * subclass wire it in initGnbServiceView.
 */
public abstract class BaseNativeFragment extends SHBaseFragment {

	private GnbServiceLayout gnbServiceLayout = null;

	public abstract String getBaseUrl();

	/**
	 * 0 means the screen has no GNB layout.
	 */
	protected int getGnbLayoutId() {
		return 0;
	}

	@Override
	protected void onGnbServiceCreate() {
		// An id of 0 skips the lookup. A lookup that finds nothing also leaves the field null.
		gnbServiceLayout = getGnbLayoutId() == 0 ? null : findViewById(getGnbLayoutId());
		if (gnbServiceLayout != null) {
			// The gate list is read from the Context each time the layout is created.
			gnbServiceLayout.setGnbServiceData(ECUtil.getGateVOList(getContext()));
		}
		// The hook runs even when no layout was found, and always after the data is set.
		// Subclasses can wire the listener and caller here.
		initGnbServiceView();
	}

	protected void initGnbServiceView() {
	}

	protected boolean isGnbServiceOpened() {
		// This is false both when the popup is hidden and when the screen has no layout.
		return gnbServiceLayout != null && gnbServiceLayout.isGnbPopupShowing();
	}

	protected void openGnbServicePopup() {
		if (gnbServiceLayout != null) {
			gnbServiceLayout.showGnbServicePopup();
		}
	}

	protected void closeGnbServicePopup(boolean useAnimation) {
		if (gnbServiceLayout != null) {
			gnbServiceLayout.hideGnbServicePopup(useAnimation);
		}
	}

	protected void setGnbServiceCaller(int gateType) {
		if (gnbServiceLayout != null) {
			gnbServiceLayout.setGnbServiceCaller(gateType);
		}
	}

	protected void setGnbServiceListener(IGnbServiceListener<GateVO> listener) {
		if (gnbServiceLayout != null) {
			gnbServiceLayout.setGnbServiceListener(listener);
		}
	}
}
