/*
 * Links one app to one subscription option and carries the option's name alongside the ids, plus
 * an id for the link itself, so the name travels with the ids.
 */
package es.welvavia.lanvazo.common.vo.subscription;

public class AppSubscriptionOptionVO {
	private Integer idAppSubscriptionOption;
	/**
	 * idApp is an Integer here, while LanvazoMessageStatsVO holds it as a Long, so moving the
	 * value between the two needs an explicit conversion.
	 */
	private Integer idApp;
	private Integer idSubscriptionOption;
	private String optionName;

	public Integer getIdAppSubscriptionOption() {
		return idAppSubscriptionOption;
	}

	public void setIdAppSubscriptionOption(Integer idAppSubscriptionOption) {
		this.idAppSubscriptionOption = idAppSubscriptionOption;
	}

	public Integer getIdApp() {
		return idApp;
	}

	public void setIdApp(Integer idApp) {
		this.idApp = idApp;
	}

	public Integer getIdSubscriptionOption() {
		return idSubscriptionOption;
	}

	public void setIdSubscriptionOption(Integer idSubscriptionOption) {
		this.idSubscriptionOption = idSubscriptionOption;
	}

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	/**
	 * All three ids are Integer, so passing them in the wrong order still compiles; the order is
	 * link id, app id, then option id.
	 */
	public AppSubscriptionOptionVO(Integer idAppSubscriptionOption,
			Integer idApp, Integer idSubscriptionOption, String optionName) {
		super();
		this.idAppSubscriptionOption = idAppSubscriptionOption;
		this.idApp = idApp;
		this.idSubscriptionOption = idSubscriptionOption;
		this.optionName = optionName;
	}

	public AppSubscriptionOptionVO() {
		super();
	}

}
