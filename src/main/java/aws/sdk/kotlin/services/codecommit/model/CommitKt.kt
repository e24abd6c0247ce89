/*
 * Names the JVM facade class CommitKt and holds a private reference to UserInfo's companion
 * object.
 */
@file:JvmName("CommitKt")

package aws.sdk.kotlin.services.codecommit.model

private val awsSdkKotlinServicesCodecommitModelUserInfoDslBuilderRef = UserInfo.Companion
