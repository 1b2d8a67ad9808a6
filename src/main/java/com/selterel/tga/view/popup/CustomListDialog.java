/*
 * A dialog whose content is a plain ListView, created in the constructor and returned by
 * getListView in place of AlertDialog's own list.
 */
package com.selterel.tga.view.popup;

import android.content.Context;
import android.widget.ListView;

    public class CustomListDialog extends BaseDialog {
        /**
         * Static, so it is shared by all instances. It starts as LIGHT.
         */
        static BaseDialog.Theme theme = BaseDialog.Theme.LIGHT;
        private ListView listView;

        public CustomListDialog(Context context) {
            super(context);
            listView = new ListView(context);
            setView(listView);
        }

        /**
         * Returns the {@link ListView}
         */
        @Override
        public ListView getListView() {
            return listView;
        }

}
