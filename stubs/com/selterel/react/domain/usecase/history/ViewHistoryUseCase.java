/*
 * Stand-in for the React module's view-history use case: its table lives in the in-house database
 * library (com.selterel.db), which is not in the tree.
 */
package com.selterel.react.domain.usecase.history;

public class ViewHistoryUseCase {
}
