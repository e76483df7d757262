/*
 * Collects button actions as (label, data) pairs, string metadata and a listener through a fluent
 * Builder. When an ActionListData is passed as an event's userData, DialogManager copies its
 * actions into the error dialog's buttons.
 */
package com.velmenix.att.ui.dialog;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionListData {
    public final Config config;

    private ActionListData(Config config) {
        this.config = config;
    }

    public static Builder builder() {
        return new Builder();
    }

    static public class Config {
        public Map<String, String> metaMap = new HashMap<>();
        public List<Pair<String, Object>> actions = new ArrayList<>();
        public GenericDialog.ActionListener listener;
    }

    static public class Builder {
        Config config = new Config();

        public Builder withAction(String text, Object data) {
            config.actions.add(new Pair<>(text, data));
            return this;
        }

        public Builder withMeta(String key, String value) {
            config.metaMap.put(key, value);
            return this;
        }

        public Builder withListener(GenericDialog.ActionListener listener) {
            config.listener = listener;
            return this;
        }

        /**
         * Returns the data of the first action added, or null while no action has been added.
         */
        public Object getAction() {
            if (config.actions.size() == 0) {
                return null;
            }

            return config.actions.get(0).second;
        }

        /**
         * The built object holds this builder's own Config, so later builder calls still change
         * it.
         */
        public ActionListData build() {
            return new ActionListData(config);
        }
    }
}
