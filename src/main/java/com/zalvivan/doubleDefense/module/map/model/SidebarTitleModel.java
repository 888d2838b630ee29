/*
 * Declares an empty class with no fields or methods.
 */
package com.zalvivan.doubleDefense.module.map.model;

public class SidebarTitleModel {
}
