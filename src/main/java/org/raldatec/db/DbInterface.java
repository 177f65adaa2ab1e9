/*
 * Declares the connect and close pair that a database access class implements.
 */
package org.raldatec.db;

public interface DbInterface {

	void connect();

	void close();

}
