/*
 * Abstract serializable base for notification filters: subclasses set the protected type and
 * solverType fields in their constructors, and callers read or overwrite both through the
 * accessors here.
 */
package es.welvavia.lanvazo.common.beans.notifications.filters;

import java.io.Serializable;

public abstract class Filter implements Serializable {
	
	private static final long serialVersionUID = -8613394977351896665L;
	
	public enum FilterType{ UNKNOWN_FILTER, 
							LOCATION, 
							PAST_LOCATION, 
							DEVICE_LIST, 
							USER_NAME_LIST, 
							TAG, 
							DEVICE_TYPE_LIST };
	public enum FilterSolverType{MOBILE, SERVER, DYNAMIC};
	 
	/**
	 * Stays null unless a subclass constructor or setType assigns it.
	 */
	protected FilterType type;
	/**
	 * Stays null for UnknownFilter, whose constructor sets only type.
	 */
	protected FilterSolverType solverType;
	
	public FilterType getType() {
		return type;
	}
	public void setType(FilterType type) {
		this.type = type;
	}
	public FilterSolverType getSolvertype() {
		return solverType;
	}
	public void setSolvertype(FilterSolverType solvertype) {
		this.solverType = solvertype;
	}
	
	
}
