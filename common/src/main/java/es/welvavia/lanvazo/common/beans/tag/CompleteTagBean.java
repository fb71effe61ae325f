package es.welvavia.lanvazo.common.beans.tag;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompleteTagBean extends TagBean {

    private List<String> values;


    public List<String> getValues() {
        // Returns the list this bean holds, not a copy, so changes the caller makes show up here.
        return values;
    }

    public void setValues(List<String> values) {
        // Stores the given list itself, without copying it, unlike the constructors.
        this.values = values;
    }

    public void addValue(String value) {
        this.values.add(value);
    }

    public CompleteTagBean(Integer idAppTag, String name, String type, String valueType, String multiplicity,
                           Date creationDate, Date lastUpdatedDate, List<String> values) {

        super(idAppTag, name, type, valueType, multiplicity, creationDate, lastUpdatedDate);
        // Copies the values, so values must not be null or the ArrayList constructor throws.
        this.values = new ArrayList<String>(values);
    }

    public CompleteTagBean(TagBean tagBean, List<String> values) {
        // Copies the base fields one by one from tagBean. Later changes to tagBean do not affect
        // this bean.
        super(tagBean.idAppTag, tagBean.name, tagBean.type, tagBean.valueType, tagBean.multiplicity, tagBean.creationDate, tagBean
                .lastUpdatedDate);
        this.values = new ArrayList<String>(values);
    }

    public CompleteTagBean(TagBean tagBean) {
        super(tagBean.idAppTag, tagBean.name, tagBean.type, tagBean.valueType, tagBean.multiplicity, tagBean.creationDate, tagBean
                .lastUpdatedDate);
        // Starts with an empty list so that addValue can be used right away.
        this.values = new ArrayList<String>();

    }
}
