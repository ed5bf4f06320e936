package com.facebook.model;

/**
 * Stand-in for the Facebook SDK 3.x Graph user. The signed-in user is this machine's one stand-in
 * account, named by the system properties facebook.user_id, facebook.first_name and
 * facebook.username.
 */
public class GraphUser {

	private final String id;
	private final String firstName;
	private final String username;

	private GraphUser(String id, String firstName, String username) {
		this.id = id;
		this.firstName = firstName;
		this.username = username;
	}

	public static GraphUser current() {
		return new GraphUser(System.getProperty("facebook.user_id", "100001"),
				System.getProperty("facebook.first_name", "Stand-in"),
				System.getProperty("facebook.username", "stand.in"));
	}

	public String getId() {
		return id;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getUsername() {
		return username;
	}
}
