/*
 * Holds a circle given by latitude, longitude and radius, plus a date window, as a PAST_LOCATION
 * filter marked for MOBILE solving. Both constructors set those two inherited fields, and the
 * startDate field is exposed through getBeginDate and setBeginDate.
 */
package es.welvavia.lanvazo.common.beans.notifications.filters;

import java.util.Date;

public class PastLocationFilter extends Filter {

	private Double latitude;
	private Double longitude;
	private Double radius;
	private Date startDate;
	private Date endDate;
	
	public PastLocationFilter(){
		super();
		type = FilterType.PAST_LOCATION;
		solverType = FilterSolverType.MOBILE;
	}
	
	/**
	 * Stores the arguments as given with no null, range or order checks, so a null or reversed
	 * date window passes through unchanged.
	 */
	public PastLocationFilter(Double latitude, Double longitude, Double radius, Date beginDate, Date endDate){
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		// Date is mutable and kept by reference, so changing the passed Date later also changes
		// this filter's window.
		this.startDate = beginDate;
		this.endDate = endDate;
		type = FilterType.PAST_LOCATION;
		solverType = FilterSolverType.MOBILE;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getRadius() {
		return radius;
	}

	public void setRadius(Double radius) {
		this.radius = radius;
	}

	public Date getBeginDate() {
		return startDate;
	}

	public void setBeginDate(Date beginDate) {
		this.startDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

}
