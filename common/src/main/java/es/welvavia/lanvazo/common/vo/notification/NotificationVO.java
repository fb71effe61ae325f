package es.welvavia.lanvazo.common.vo.notification;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable value object for one notification. The explicit serialVersionUID must stay fixed
 * while the stored or sent form is meant to stay compatible; changing it makes earlier serialized
 * instances fail to deserialize.
 */
public class NotificationVO implements Serializable {

	// -------------------------------------------------------
	// Constants

	private static final long serialVersionUID = 9003518081331555881L;

	// -------------------------------------------------------
	// Attributes

	private Integer idNotification;
	private Integer idApp;
	private String content;
	private Date creationDate;

	private String payload;

	private Integer idUser;
	private Integer idBeaconMessage;

	// -------------------------------------------------------
	// Constructor

	public NotificationVO() {
	}

	/**
	 * Full form, used when the id and payload are already known.
	 */
	public NotificationVO(Integer idNotification, Integer idApp, String content, Date creationDate,
			String payload, Integer idUser, Integer idBeaconMessage) {
		this.idNotification = idNotification;
		this.idApp = idApp;
		this.content = content;
		this.creationDate = creationDate;
		this.payload = payload;
		this.idUser = idUser;
		this.idBeaconMessage = idBeaconMessage;
	}

	/**
	 * Short form: idNotification and payload stay null, for example before the id is assigned. A
	 * caller that needs either must set it afterwards.
	 */
	public NotificationVO(Integer idApp, String content, Date creationDate, Integer idUser,
			Integer idBeaconMessage) {
		this.idApp = idApp;
		this.content = content;
		this.creationDate = creationDate;
		this.idUser = idUser;
		this.idBeaconMessage = idBeaconMessage;
	}

	// -------------------------------------------------------
	// Accessor methods

	/**
	 * @return the idNotification
	 */
	public Integer getIdNotification() {
		return idNotification;
	}

	/**
	 * @param idNotification
	 *            the idNotification to set
	 */
	public void setIdNotification(Integer idNotification) {
		this.idNotification = idNotification;
	}

	/**
	 * @return the idApp
	 */
	public Integer getIdApp() {
		return idApp;
	}

	/**
	 * @param idApp
	 *            the idApp to set
	 */
	public void setIdApp(Integer idApp) {
		this.idApp = idApp;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @return the creationDate
	 */
	public Date getCreationDate() {
		return creationDate;
	}

	/**
	 * @param creationDate
	 *            the creationDate to set
	 */
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * @return the payload
	 */
	public String getPayload() {
		return payload;
	}

	/**
	 * @param payload
	 *            the payload to set
	 */
	public void setPayload(String payload) {
		this.payload = payload;
	}

	/**
	 * @return the idUser
	 */
	public Integer getIdUser() {
		return idUser;
	}

	/**
	 * @param idUser
	 *            the idUser to set
	 */
	public void setIdUser(Integer idUser) {
		this.idUser = idUser;
	}

	public Integer getIdBeaconMessage() {
		return idBeaconMessage;
	}

	public void setIdBeaconMessage(Integer idBeaconMessage) {
		this.idBeaconMessage = idBeaconMessage;
	}

} // class NotificationVO
