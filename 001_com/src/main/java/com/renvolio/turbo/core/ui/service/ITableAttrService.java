/*
 * Declares getColumns, which maps a tName string to a map of string pairs.
 */
package com.renvolio.turbo.core.ui.service;

import java.util.Map;

public interface ITableAttrService {
  Map<String, String> getColumns(String tName);
}
