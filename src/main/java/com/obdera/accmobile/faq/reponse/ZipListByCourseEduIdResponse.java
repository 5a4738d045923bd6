/*
 * Declares a Serializable type that has no fields or methods of its own.
 */
package com.obdera.accmobile.faq.reponse;

import java.io.Serializable;

public class ZipListByCourseEduIdResponse implements Serializable{
}
