/*
 * Keeps each part's view id in one map under a role name such as title, unlike MoPub's ViewBinder,
 * which holds each id in its own field.
 */
package com.mopub.nativeads;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MoPub SDK's native ad view binder, which is not served here: the ad row's
 * layout and the ids of its parts by role.
 */
public final class ViewBinder {
    public final int layoutId;
    public final Map<String, Integer> viewIds;

    ViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        viewIds = builder.viewIds;
    }

    public static final class Builder {
        private final int layoutId;
        private final Map<String, Integer> viewIds = new HashMap<>();

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        private Builder put(String role, int id) {
            viewIds.put(role, id);
            return this;
        }

        public Builder titleId(int id) {
            return put("title", id);
        }

        public Builder textId(int id) {
            return put("text", id);
        }

        public Builder mainImageId(int id) {
            return put("mainImage", id);
        }

        public Builder iconImageId(int id) {
            return put("iconImage", id);
        }

        public Builder callToActionId(int id) {
            return put("callToAction", id);
        }

        public Builder privacyInformationIconImageId(int id) {
            return put("privacyInformationIconImage", id);
        }

        public Builder sponsoredTextId(int id) {
            return put("sponsoredText", id);
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
