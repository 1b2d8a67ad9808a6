package com.selterel.chat.parse;

import java.util.ArrayList;
import java.util.List;

/**
 * Which parser reads which message type; messages of other types are not delivered.
 */
public class ParseConfig {
    private final List<ParseSupplier> suppliers = new ArrayList<>();

    /** A new parser for type, or null when no supplier names it. */
    public ParseMethod<?> parserOf(String type) {
        for (ParseSupplier supplier : suppliers) {
            if (supplier.getParseTypes().contains(type)) {
                return supplier.createParseMethod();
            }
        }
        return null;
    }

    public static class Builder {
        private final ParseConfig config = new ParseConfig();

        public Builder setParseSuppliers(List<? extends ParseSupplier> suppliers) {
            config.suppliers.addAll(suppliers);
            return this;
        }

        public ParseConfig build() {
            return config;
        }
    }
}
