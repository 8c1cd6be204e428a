/*
 * Declares an empty class with no properties or body.
 */
package com.wb.brainiac.model

class ModelByte
