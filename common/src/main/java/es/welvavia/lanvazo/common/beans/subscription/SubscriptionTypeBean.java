package es.welvavia.lanvazo.common.beans.subscription;

public class SubscriptionTypeBean {

    /**
     * This id is the only field the single-argument constructor sets.
     */
    private Integer idSubscriptionType;
    private String name;
    private String description;
    /**
     * The three limit fields are stored exactly as given. No range is enforced, so a negative or
     * null value passes through unchanged.
     */
    private Integer maxDevices;
    private Integer maxNotifications;
    private Integer maxTags;
    /**
     * The support flags are Boolean, not boolean. A caller that unboxes them must handle null,
     * which is what the no-arg constructor leaves.
     */
    private Boolean supportEmail;
    private Boolean supportPhone;
    /**
     * The price is a Float, so it can be null, unlike a primitive.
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

    /**
     * Assigns all nine values one to one, in the order of the fields, with no validation.
     */
    public SubscriptionTypeBean(Integer idSubscriptionType, String name, String description, Integer maxDevices,
                                Integer maxNotifications, Integer maxTags, Boolean supportEmail, Boolean supportPhone, Float price) {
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

    /**
     * Leaves every field null. Callers are expected to fill the bean through its setters.
     */
    public SubscriptionTypeBean() {
    }


    /**
     * Sets only the id, for when the type is needed as a reference. Its name, limits, flags and
     * price stay null.
     */
    public SubscriptionTypeBean(Integer idSubscriptionType) {
        this.idSubscriptionType = idSubscriptionType;
    }
}
