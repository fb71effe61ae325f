/*
 * Describes one subscription tier with the same fields as CatSubscriptionTypeVO plus three feature
 * flags: API access, basic statistics and advanced statistics. The two classes are not related by
 * inheritance or any conversion here. Copying a tier from one to the other means mapping each
 * field by hand and deciding what the three extra flags become.
 */
package es.welvavia.lanvazo.common.vo.subscription_type;

public class SubscriptionTypeVO {
	private Integer idSubscriptionType;
	private String name;
	private String description;
	private Integer maxDevices;
	private Integer maxNotifications;
	private Integer maxTags;
	/**
	 * If a SubscriptionTypeVO is filled only from a CatSubscriptionTypeVO's fields, these three
	 * flags stay null, and unboxing them in a condition throws NullPointerException.
	 */
	private Boolean apiAccess;
	private Boolean basicStats;
	private Boolean advancedStats;
	private Boolean supportEmail;
	private Boolean supportPhone;
	private Float price;

	public Integer getIdSubscriptionType() {
		return idSubscriptionType;
	}

	public void setIdSubscriptionType(Integer idSubscriptionType) {
		this.idSubscriptionType = idSubscriptionType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getMaxDevices() {
		return maxDevices;
	}

	public void setMaxDevices(Integer maxDevices) {
		this.maxDevices = maxDevices;
	}

	public Integer getMaxNotifications() {
		return maxNotifications;
	}

	public void setMaxNotifications(Integer maxNotifications) {
		this.maxNotifications = maxNotifications;
	}

	public Integer getMaxTags() {
		return maxTags;
	}

	public void setMaxTags(Integer maxTags) {
		this.maxTags = maxTags;
	}

	public Boolean getApiAccess() {
		return apiAccess;
	}

	public void setApiAccess(Boolean apiAccess) {
		this.apiAccess = apiAccess;
	}

	public Boolean getBasicStats() {
		return basicStats;
	}

	public void setBasicStats(Boolean basicStats) {
		this.basicStats = basicStats;
	}

	public Boolean getAdvancedStats() {
		return advancedStats;
	}

	public void setAdvancedStats(Boolean advancedStats) {
		this.advancedStats = advancedStats;
	}

	public Boolean getSupportEmail() {
		return supportEmail;
	}

	public void setSupportEmail(Boolean supportEmail) {
		this.supportEmail = supportEmail;
	}

	public Boolean getSupportPhone() {
		return supportPhone;
	}

	public void setSupportPhone(Boolean supportPhone) {
		this.supportPhone = supportPhone;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	/**
	 * The twelve arguments include runs of three Integers and five Booleans, so a shifted argument
	 * still compiles. For example, passing supportEmail where advancedStats belongs silently swaps
	 * the two flags.
	 */
	public SubscriptionTypeVO(Integer idSubscriptionType, String name,
			String description, Integer maxDevices, Integer maxNotifications,
			Integer maxTags, Boolean apiAccess, Boolean basicStats,
			Boolean advancedStats, Boolean supportEmail, Boolean supportPhone,
			Float price) {
		super();
		this.idSubscriptionType = idSubscriptionType;
		this.name = name;
		this.description = description;
		this.maxDevices = maxDevices;
		this.maxNotifications = maxNotifications;
		this.maxTags = maxTags;
		this.apiAccess = apiAccess;
		this.basicStats = basicStats;
		this.advancedStats = advancedStats;
		this.supportEmail = supportEmail;
		this.supportPhone = supportPhone;
		this.price = price;
	}

	/**
	 * Leaves every field null, including all five Boolean flags, so none of them reads as false
	 * until it is set.
	 */
	public SubscriptionTypeVO() {
		super();
	}

	
}
