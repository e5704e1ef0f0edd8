// Stand-in for DivKit's com.yandex.div.json.templates.TemplateProvider (DivKit is not served):
// the template lookup by id, null when the id is unknown.
package jm

interface c_2 {
    fun get(templateId: String): hl.b_2?
}
