/*
 * Describes one subscription tier: its id, name and description, numeric caps on devices,
 * notifications and tags, whether email and phone support are included, and a price. Values are
 * stored as given with no checks, so a negative cap or price, or a null flag, passes through
 * unchanged.
 */
package es.welvavia.lanvazo.common.vo.subscription;

public class CatSubscriptionTypeVO {
	private Integer idSubscriptionType;
	private String name;
	private String description;
	private Integer maxDevices;
	private Integer maxNotifications;
	private Integer maxTags;
	/**
	 * Boolean wrappers allow a third state, null; using one in an if or with ! unboxes it and
	 * throws NullPointerException when it is unset.
	 */
	private Boolean supportEmail;
	private Boolean supportPhone;
	/**
	 * Float is binary floating point, so decimal amounts are stored only approximately: adding
	 * 0.1f ten times gives 1.0000001, not 1.0. Summing prices or comparing them with == can show
	 * such rounding.
	 */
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

	public CatSubscriptionTypeVO(Integer idSubscriptionType, String name,
			String description, Integer maxDevices, Integer maxNotifications,
			Integer maxTags, Boolean supportEmail, Boolean supportPhone,
			Float price) {
		super();
		this.idSubscriptionType = idSubscriptionType;
		this.name = name;
		this.description = description;
		this.maxDevices = maxDevices;
		this.maxNotifications = maxNotifications;
		this.maxTags = maxTags;
		this.supportEmail = supportEmail;
		this.supportPhone = supportPhone;
		this.price = price;
	}

	public CatSubscriptionTypeVO() {
		super();
	}

}
