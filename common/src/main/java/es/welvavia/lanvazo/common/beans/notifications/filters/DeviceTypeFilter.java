/*
 * Carries a list of device-type strings as a notification filter; the constructor stamps the
 * inherited type as DEVICE_TYPE_LIST and the solver as SERVER.
 */
package es.welvavia.lanvazo.common.beans.notifications.filters;

import java.util.List;

public class DeviceTypeFilter extends Filter {

	private static final String IOS = "i";
    private static final String ANDROID = "A";
    
    private List<String> deviceTypes;
	
	public DeviceTypeFilter(List<String> deviceTypes) {
		super();
		// The caller's list is kept by reference, not copied, so later changes to it show through
		// getDeviceType.
		this.deviceTypes = deviceTypes;
		type = Filter.FilterType.DEVICE_TYPE_LIST;
		solverType = Filter.FilterSolverType.SERVER;
	}

	public List<String> getDeviceType() {
		return deviceTypes;
	}

	public void setDeviceType(List<String> deviceTypes) {
		this.deviceTypes = deviceTypes;
	}
	
}
