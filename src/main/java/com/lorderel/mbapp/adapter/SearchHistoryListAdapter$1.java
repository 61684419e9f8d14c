/*
 * Declares an empty package-private class that holds no state and no behaviour.
 */
package com.lorderel.mbapp.adapter;

class SearchHistoryListAdapter$1 {
}
