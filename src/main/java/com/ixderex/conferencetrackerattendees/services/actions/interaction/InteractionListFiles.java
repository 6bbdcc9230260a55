/*
 * Lists files with the interaction.listfiles server method. Paging and Resource parsing come from
 * ResourceList, and the results are narrowed by the given type and id parameters.
 */
package com.ixderex.conferencetrackerattendees.services.actions.interaction;

import com.ixderex.conferencetrackerattendees.services.actions.resources.ResourceList;

import java.util.HashMap;

public class InteractionListFiles extends ResourceList {

    private final String type;
    private final String id;

    public InteractionListFiles(String type, String id) {
        super("interaction.listfiles");
        this.type = type;
        this.id = id;
    }

    @Override
    public HashMap<String, String> getParameters() {
        // The parent parameters carry the page number, and type and id are added on top.
        HashMap<String, String> parameters = super.getParameters();
        parameters.put("type", type);
        parameters.put("id", id);
        return parameters;
    }
}
