/*
 * Keeps items in insertion order with duplicates allowed and passes each to a Callback;
 * FileChooser keeps one such list for directory listeners and one for file listeners.
 */
package com.meldadex.scorecard.bet.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class CallbackList {
 private List items = new ArrayList();
 
 public final void forEachItem(Callback callback) {
       // iterate over a copy so callbacks may modify the list
       Iterator iterator = (new ArrayList(this.items)).iterator();
       while(iterator.hasNext()) {
          Object item = iterator.next();
          callback.accept(item);
       }
 }

 public final void add(Object item) {
       this.items.add(item);
 }
}
