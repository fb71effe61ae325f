package es.welvavia.lanvazo.common.beans.notifications.filters;

/**
 * Passes when the device is, when the message arrives, within radius metres of the point.
 */
public class LocationFilter extends Filter {

	private Double latitude;
	private Double longitude;
	private Double radius;

	public LocationFilter(Double latitude, Double longitude, Double radius) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		// type must match the "LOCATION" case in FilterDeserializer, or the filter is read back as
		// UnknownFilter.
		type = FilterType.LOCATION;
		solverType = FilterSolverType.MOBILE;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public Double getRadius() {
		return radius;
	}
}
