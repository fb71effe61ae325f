/*
 * Filter tagged UNKNOWN_FILTER; it sets no solver type, so getSolvertype returns null.
 */
package es.welvavia.lanvazo.common.beans.notifications.filters;

public class UnknownFilter extends Filter {

	public UnknownFilter() {
		type = Filter.FilterType.UNKNOWN_FILTER;
	}
	
}
