/*
 * Describes a tag condition for notifications: a tag picked by id or by name, an operator and one
 * or more string values, marked as a TAG filter with DYNAMIC solving. Each constructor sets type
 * and solverType itself. Every way of setting values builds a fresh ArrayList (a copy for list
 * arguments, a new list for single values), while getValues hands back that internal list, so
 * callers can add to it in place.
 */
package es.welvavia.lanvazo.common.beans.notifications.filters;

import java.util.ArrayList;
import java.util.List;

public class TagFilter extends Filter {

	private static final long serialVersionUID = -6282266140155587206L;
	public enum TagFilterOperator {EQ, NE, IN, NI, LT, GT, LE, GE}
	/**
	 * Each non-default constructor sets exactly one of tagId and tagName, leaving the other null;
	 * the default constructor sets neither.
	 */
	private Long tagId;
	private String tagName;
	private TagFilterOperator operator;
	private List<String> values;
	
	public TagFilter(){
		super();
		type = FilterType.TAG;
		solverType = FilterSolverType.DYNAMIC;
		// Starts empty rather than null, so values can be added through getValues right after
		// default construction.
		values = new ArrayList<String>();
	}

	/**
	 * Filter for tag
	 */
	public TagFilter(String tagName, TagFilterOperator operator , List<String> values) {
		super();
		type = FilterType.TAG;
		solverType = FilterSolverType.DYNAMIC;
		this.tagName = tagName;
		this.operator = operator;
		// Copying keeps later changes to the caller's list out of this filter; a null list throws
		// NullPointerException from the ArrayList constructor.
		this.values = new ArrayList<String>(values);
	}

	public TagFilter(String tagName, TagFilterOperator operator , String value) {
		super();
		type = FilterType.TAG;
		solverType = FilterSolverType.DYNAMIC;
		this.tagName = tagName;
		this.operator = operator;
		values = new ArrayList<String>();
		// A null value is still added, giving a one-element list that holds null.
		values.add(value);
	}
	
	public TagFilter(Long tagId, TagFilterOperator operator , List<String> values) {
		super();
		type = FilterType.TAG;
		solverType = FilterSolverType.DYNAMIC;
		this.tagId = tagId;
		this.operator = operator;
		this.values = new ArrayList<String>(values);
	}
	
	public TagFilter(Long tagId, TagFilterOperator operator , String value) {
		super();
		type = FilterType.TAG;
		solverType = FilterSolverType.DYNAMIC;
		this.tagId = tagId;
		this.operator = operator;
		values = new ArrayList<String>();
		values.add(value);
	}


	public Long getTagId() {
		return tagId;
	}

	public void setTagId(Long tagId) {
		this.tagId = tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public TagFilterOperator getOperator() {
		return operator;
	}

	public void setOperator(TagFilterOperator operator) {
		this.operator = operator;
	}

	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		// Copies like the constructors do, so passing null throws NullPointerException.
		this.values = new ArrayList<String>(values);
	}
	
	
}
