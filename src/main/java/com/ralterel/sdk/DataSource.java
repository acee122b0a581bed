/*
 * Declares no members of its own and only extends the BaseDataSource contract.
 */
package com.ralterel.sdk;

public interface DataSource extends BaseDataSource {

}
