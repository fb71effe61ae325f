package es.welvavia.lanvazo.common.beans.subscription;

import es.welvavia.lanvazo.common.vo.subscription.AppSubscriptionOptionVO;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionInformationBean {

    private SubscriptionTypeBean subscriptionType;
    private List<AppSubscriptionOptionVO> subscriptionOptions;
    private Float monthlyPrice;


    public SubscriptionTypeBean getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(SubscriptionTypeBean subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public List<AppSubscriptionOptionVO> getSubscriptionOptions() {
        // Returns a fresh copy, so changes to the returned list never reach this bean. Use
        // addSubscriptionOption to add to it.
        return new ArrayList<AppSubscriptionOptionVO>(subscriptionOptions);
    }

    public void setSubscriptionOptions(List<AppSubscriptionOptionVO> subscriptionOptions) {
        // This appends to the current options and does not replace them. Two calls with two items
        // each leave four options.
        this.subscriptionOptions.addAll(subscriptionOptions);
    }

    public void addSubscriptionOption(AppSubscriptionOptionVO subscriptionOption) {
        this.subscriptionOptions.add(subscriptionOption);
    }

    public Float getMonthlyPrice() {
        return monthlyPrice;
    }

    public void setMonthlyPrice(Float monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public SubscriptionInformationBean(SubscriptionTypeBean subscriptionType, List<AppSubscriptionOptionVO> subscriptionOptions,
                                       Float monthlyPrice) {
        this.subscriptionType = subscriptionType;
        // Copies the caller's list so later changes to it do not leak into this bean. The list
        // must not be null, or the ArrayList constructor throws.
        this.subscriptionOptions = new ArrayList<AppSubscriptionOptionVO>(subscriptionOptions);
        this.monthlyPrice = monthlyPrice;
    }

    public SubscriptionInformationBean() {
        // Starts with an empty list so that the setter and addSubscriptionOption have a list to
        // append to.
        this.subscriptionOptions = new ArrayList<AppSubscriptionOptionVO>();
    }
}
