/*
 * Carries a List of ProviderRelation. The constructor keeps the caller's list reference rather
 * than a copy, and the setter can replace it later.
 */
package com.evdelin.pysy.event;

import com.evdelin.pysy.data.bean.ProviderRelation;

import java.util.List;

/**
 *      简单描述：接受商家关联信息
 */

public class RelationMessage {
    private List<ProviderRelation> relations ;

    public RelationMessage(List<ProviderRelation> relations) {
        this.relations = relations;
    }

    public List<ProviderRelation> getRelations() {
        return relations;
    }

    public void setRelations(List<ProviderRelation> relations) {
        this.relations = relations;
    }
}
