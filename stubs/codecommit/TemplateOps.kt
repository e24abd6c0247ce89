// Part of the CodeCommit service stand-in (see Server.kt).
package codecommit.stub

import java.time.Instant

/**
 * One page of [items] under [key], with the nextToken of the next page.
 */
private fun page(items: List<String>, request: Json, key: String): Json {
    val max = request.int("maxResults")?.also { if (it < 1) fail("InvalidMaxResultsException", "maxResults must be at least 1") }
    val (shown, next) = page(items, request, max)
    return mapOf(key to shown, "nextToken" to next)
}

internal val templateOperations: Map<String, Operation> = mapOf(
    "CreateApprovalRuleTemplate" to { request ->
        val name = request.required("approvalRuleTemplateName", "ApprovalRuleTemplateNameRequiredException")
        // The content is stored as given, with no check of its form, unlike CodeCommit, which
        // rejects content that is not a valid rule template with
        // InvalidApprovalRuleTemplateContentException.
        val content = request.required("approvalRuleTemplateContent", "ApprovalRuleTemplateContentRequiredException")
        if (name in templates) fail("ApprovalRuleTemplateNameAlreadyExistsException", "An approval rule template named $name already exists")
        val template = Template(name, request.str("approvalRuleTemplateDescription"), content, Instant.now())
        templates[name] = template
        mapOf(
            "approvalRuleTemplate" to mapOf(
                "approvalRuleTemplateId" to template.id, "approvalRuleTemplateName" to template.name,
                "approvalRuleTemplateDescription" to template.description, "approvalRuleTemplateContent" to template.content,
                "ruleContentSha256" to template.contentSha256, "creationDate" to template.created,
                "lastModifiedDate" to template.lastModified, "lastModifiedUser" to template.lastModifiedUser,
            ),
        )
    },
    "DeleteApprovalRuleTemplate" to { request ->
        val name = request.required("approvalRuleTemplateName", "ApprovalRuleTemplateNameRequiredException")
        // A template that does not exist, or no longer does, is answered with no id.
        val template = templates[name] ?: return@to emptyMap()
        if (template.repositories.isNotEmpty()) {
            fail("ApprovalRuleTemplateInUseException", "${template.name} is associated with ${template.repositories.joinToString()}; disassociate them first")
        }
        templates.remove(template.name)
        mapOf("approvalRuleTemplateId" to template.id)
    },
    "ListApprovalRuleTemplates" to { request -> page(templates.keys.toList(), request, "approvalRuleTemplateNames") },
    "ListAssociatedApprovalRuleTemplatesForRepository" to { request ->
        val repo = repo(request.str("repositoryName"))
        page(templates.values.filter { repo.name in it.repositories }.map { it.name }, request, "approvalRuleTemplateNames")
    },
    "ListRepositoriesForApprovalRuleTemplate" to { request ->
        page(template(request.str("approvalRuleTemplateName")).repositories.toList(), request, "repositoryNames")
    },
    "BatchDisassociateApprovalRuleTemplateFromRepositories" to { request ->
        val template = template(request.str("approvalRuleTemplateName"))
        val names = request.list("repositoryNames")?.takeIf { it.isNotEmpty() } ?: fail("RepositoryNamesRequiredException", "repositoryNames is required")
        val (known, unknown) = names.map { it as String }.partition { it in repos }
        template.repositories -= known.toSet()
        mapOf(
            "disassociatedRepositoryNames" to known,
            "errors" to unknown.map { mapOf("repositoryName" to it, "errorCode" to "RepositoryDoesNotExistException", "errorMessage" to "$it does not exist") },
        )
    },
)
