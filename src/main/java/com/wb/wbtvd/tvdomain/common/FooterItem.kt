/*
 * Empty class with no members, state or behavior.
 */
package com.wb.wbtvd.tvdomain.common

class FooterItem
