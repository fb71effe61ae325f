package es.welvavia.lanvazo.common.requests.tag;

public class DeleteTagRequest {
    private Integer idAppTag;

    /**
     * Leaves idAppTag null until setIdAppTag is called.
     */
    public DeleteTagRequest() {
    }

    public DeleteTagRequest(Integer idAppTag) {
        this.idAppTag = idAppTag;
    }

    public Integer getIdAppTag() {
        return idAppTag;
    }

    public void setIdAppTag(Integer idAppTag) {
        this.idAppTag = idAppTag;
    }
}
