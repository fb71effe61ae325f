/*
 * Joins a subscription type with one of its options. It holds the option's own id, the ids of the
 * type and of the option entry it refers to, both names, and an option price. No logic ties the
 * ids to the names, so they agree only as far as the caller sets them.
 */
package es.welvavia.lanvazo.common.vo.subscription;

public class SubscriptionOptionVO {
	private Integer idSubscriptionOption;
	private Integer idCatSubscriptionType;
	private String subscriptionName;
	private Integer idCatSubscriptionOption;
	private String optionName;
	/**
	 * This is a Float like CatSubscriptionTypeVO's price, so the same rounding applies when adding
	 * an option price to a tier price.
	 */
	private Float price;

	public Integer getIdSubscriptionOption() {
		return idSubscriptionOption;
	}

	public void setIdSubscriptionOption(Integer idSubscriptionOption) {
		this.idSubscriptionOption = idSubscriptionOption;
	}

	public Integer getIdCatSubscriptionType() {
		return idCatSubscriptionType;
	}

	public void setIdCatSubscriptionType(Integer idCatSubscriptionType) {
		this.idCatSubscriptionType = idCatSubscriptionType;
	}

	public String getSubscriptionName() {
		return subscriptionName;
	}

	public void setSubscriptionName(String subscriptionName) {
		this.subscriptionName = subscriptionName;
	}

	public Integer getIdCatSubscriptionOption() {
		return idCatSubscriptionOption;
	}

	public void setIdCatSubscriptionOption(Integer idCatSubscriptionOption) {
		this.idCatSubscriptionOption = idCatSubscriptionOption;
	}

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	/**
	 * Three Integer ids and two Strings mean a swapped argument still compiles. The order is
	 * option id, type id, subscription name, option-entry id, option name, then price.
	 */
	public SubscriptionOptionVO(Integer idSubscriptionOption,
			Integer idCatSubscriptionType, String subscriptionName,
			Integer idCatSubscriptionOption, String optionName, Float price) {
		super();
		this.idSubscriptionOption = idSubscriptionOption;
		this.idCatSubscriptionType = idCatSubscriptionType;
		this.subscriptionName = subscriptionName;
		this.idCatSubscriptionOption = idCatSubscriptionOption;
		this.optionName = optionName;
		this.price = price;
	}

	public SubscriptionOptionVO() {
		super();
	}
	
	

}
